package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

/** Stand-in for Minecraft's integrated server: work handed to execute runs when the server runs its tasks. */
public class MinecraftServer {
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
