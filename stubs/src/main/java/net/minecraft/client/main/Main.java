package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import com.terraformersmc.modmenu.api.ModMenuApi;

import daot.ODMTickHandler;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5498;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.joml.Matrix4f;

/**
 * Stand-in for the Minecraft client with its integrated server, and the program's start. It runs
 * the mods' entrypoints, puts one player on flat ground at y = 0 and answers typed commands, one a
 * line (see the README).
 */
public class Main {
    private final class_310 client = new class_310();
    private final class_746 player;
    private final class_3222 serverPlayer;
    private final MinecraftServer server = new MinecraftServer();
    private ClothConfigScreen screen;

    /** What one frame drew: the field of view, the world-line vertices and the HUD. */
    public record Frame(double fov, int lineVertices, class_332 hud) {
    }

    private record Connection(class_3222 player, MinecraftServer server) implements ServerPlayNetworking.Context {
    }

    /**
     * Unlike Minecraft's Main, the arguments are ignored; commands are read until end of input or
     * a quit line, and empty answers print nothing.
     */
    public static void main(String[] args) throws IOException {
        Main game = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String answer = game.run(line);
            if (!answer.isEmpty()) System.out.println(answer);
        }
    }

    /** Runs every `main` entrypoint, then every `client` one, and joins the world. */
    public static Main start() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        return new Main();
    }

    private Main() {
        class_1661 inventory = new class_1661();
        UUID uuid = UUID.randomUUID();
        // Client and server player share one inventory object, so armour and Gas set through
        // either show on both at once; in Minecraft each side has its own inventory.
        player = new class_746(inventory, uuid);
        serverPlayer = new class_3222(inventory, uuid);
        client.field_1724 = player;
        client.field_1687 = new class_638();
        ClientPlayNetworking.connection = new Connection(serverPlayer, server);
    }

    /** Answers one command line; an empty answer means done. */
    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "equip" -> player.method_31548().armor[1] = words[1].equals("none") ? class_1799.EMPTY : new class_1799(new class_1792(words[1]));
                case "gas" -> setGas(Integer.parseInt(words[1]));
                case "mode" -> {
                    if (!List.of("survival", "creative", "spectator").contains(words[1])) throw new IllegalArgumentException("no game mode " + words[1]);
                    player.gameMode = serverPlayer.gameMode = words[1];
                }
                case "pos" -> {
                    player.setPos(vector(words, 1));
                    player.onGround = player.method_19538().field_1351 <= 0;
                }
                case "vel" -> player.method_18799(vector(words, 1));
                case "look" -> {
                    player.yaw = Float.parseFloat(words[1]);
                    player.pitch = Float.parseFloat(words[2]);
                }
                case "press", "release" -> key(words[1]).setPressed(words[0].equals("press"));
                case "sleep" -> Thread.sleep(Long.parseLong(words[1]));
                case "hook", "unhook" -> {
                    ODMTickHandler.Hook hook = switch (words[1]) {
                        case "left" -> ODMTickHandler.getLeftHook();
                        case "right" -> ODMTickHandler.getRightHook();
                        default -> throw new IllegalArgumentException("no hook " + words[1]);
                    };
                    if (words[0].equals("hook")) hook.position = vector(words, 2);
                    hook.active = words[0].equals("hook");
                }
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) tick();
                }
                case "view" -> client.field_1690.perspective = switch (words[1]) {
                    case "first" -> class_5498.FIRST_PERSON;
                    case "third" -> class_5498.THIRD_PERSON;
                    default -> throw new IllegalArgumentException("no view " + words[1]);
                };
                case "frame" -> {
                    Frame frame = frame();
                    if (words.length > 1) ImageIO.write(frame.hud().image, "png", new File(words[1]));
                    return String.format(Locale.ROOT, "fov %.2f, line vertices %d, hud fills %d", frame.fov(), frame.lineVertices(), frame.hud().fills);
                }
                case "status" -> {
                    class_243 velocity = player.method_18798();
                    return String.format(Locale.ROOT, "pos %s, vel %s, speed %.3f, age %d, gas %d, mode %s", player.method_19538(), velocity,
                            velocity.method_1033(), player.field_6012, gas(), player.gameMode);
                }
                case "config" -> {
                    return config(words);
                }
                default -> {
                    return "error: no command " + words[0];
                }
            }
            return "";
        } catch (IndexOutOfBoundsException e) {
            return "error: " + line.trim() + ": an argument is missing or names no entry";
        } catch (IllegalArgumentException | IOException | InterruptedException e) {
            return "error: " + line.trim() + ": " + e.getMessage();
        }
    }

    /**
     * One game tick: the client tick listeners, then the server's turn, then the client player's
     * movement over flat ground at y = 0.
     */
    public void tick() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);

        // Before each server turn the server player copies the client's position, velocity, look
        // and age, and the server's tasks run on this thread; Minecraft's integrated server runs
        // on its own thread and learns movement from packets.
        serverPlayer.setPos(player.method_19538());
        serverPlayer.method_18799(player.method_18798());
        serverPlayer.yaw = player.yaw;
        serverPlayer.pitch = player.pitch;
        serverPlayer.field_6012 = player.field_6012;
        server.runTasks();
        // As Minecraft's velocity packet does, a velocity the server changed goes to the client.
        if (serverPlayer.field_6037) {
            player.method_18799(serverPlayer.method_18798());
            serverPlayer.field_6037 = false;
        }

        // Movement here ignores the movement keys and collides only with the floor at y = 0. In
        // the air horizontal velocity is kept, where Minecraft scales it by 0.91; e.g. velocity
        // (1, 0.5, 0) becomes (1, 0.4116, 0), as (0.5 - 0.08) * 0.98 = 0.4116.
        class_243 pos = player.method_19538().method_1019(player.method_18798());
        class_243 velocity = player.method_18798();
        player.onGround = pos.field_1351 <= 0;
        if (player.onGround) {
            player.setPos(new class_243(pos.field_1352, 0, pos.field_1350));
            player.method_18800(velocity.field_1352 * 0.546, 0, velocity.field_1350 * 0.546);
        } else {
            player.setPos(pos);
            player.method_18800(velocity.field_1352, (velocity.field_1351 - 0.08) * 0.98, velocity.field_1350);
        }
        player.field_6012++;
    }

    /** One frame: the camera, the field of view, the world after entities, then the HUD. */
    public Frame frame() {
        client.field_1773.method_19418().method_19321(player, !client.field_1690.method_31044().method_31034());
        double fov = client.field_1773.method_3196(1f);

        int[] vertices = {0};
        class_4588 counter = new class_4588() {
            @Override
            public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
                vertices[0]++;
                return this;
            }

            @Override
            public class_4588 method_22915(float red, float green, float blue, float alpha) {
                return this;
            }

            @Override
            public class_4588 method_22914(float x, float y, float z) {
                return this;
            }
        };
        // The render context gets an identity matrix stack and a consumer that only counts vertex
        // calls, so nothing is drawn.
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(new class_4587(), layer -> counter));

        class_332 hud = new class_332(client.method_22683().method_4486(), client.method_22683().method_4502());
        HudRenderCallback.EVENT.invoker().onHudRender(hud, 1f);
        return new Frame(fov, vertices[0], hud);
    }

    /** config lists the entries of a newly opened screen; set, reset and save work on the open one. */
    private String config(String[] words) {
        if (words.length == 1 || screen == null) {
            ModMenuApi menu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
            // The screen is built with no parent and never shown; its entries are read and changed
            // directly.
            screen = (ClothConfigScreen) menu.getModConfigScreenFactory().create(null);
        }
        List<AbstractConfigListEntry<?>> entries = screen.categories.stream().flatMap(category -> category.entries.stream()).toList();
        if (words.length == 1) {
            StringBuilder list = new StringBuilder(screen.title.toString());
            for (int i = 0; i < entries.size(); i++) {
                AbstractConfigListEntry<?> entry = entries.get(i);
                String range = entry.min != null ? ", range " + entry.min + " to " + entry.max : "";
                list.append(String.format("%n%d. %s = %s (default %s%s) %s", i + 1, entry.name, entry.getValue(), entry.defaultValue, range,
                        List.of(entry.tooltip).stream().map(Object::toString).collect(Collectors.joining(" "))));
            }
            return list.toString();
        }
        switch (words[1]) {
            case "set" -> setEntry(entries.get(Integer.parseInt(words[2]) - 1), words[3]);
            case "reset" -> entries.get(Integer.parseInt(words[2]) - 1).resetToDefault();
            case "save" -> {
                screen.saveAll();
                screen = null;
                return "saved";
            }
            default -> throw new IllegalArgumentException("no config command " + words[1]);
        }
        return "";
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void setEntry(AbstractConfigListEntry entry, String text) {
        Object value = entry.getValue();
        if (value instanceof Boolean) {
            if (!text.equals("true") && !text.equals("false")) throw new IllegalArgumentException(text + " is not true or false");
            entry.setValue(Boolean.valueOf(text));
        } else if (value instanceof Integer) {
            entry.setValue(Integer.valueOf(text));
        } else {
            entry.setValue(Double.valueOf(text));
        }
    }

    private class_304 key(String name) {
        return switch (name) {
            case "forward" -> client.field_1690.field_1894;
            case "back" -> client.field_1690.field_1881;
            case "left" -> client.field_1690.field_1913;
            case "right" -> client.field_1690.field_1849;
            case "jump" -> client.field_1690.field_1903;
            case "sprint" -> client.field_1690.field_1867;
            default -> throw new IllegalArgumentException("no key " + name);
        };
    }

    private static class_243 vector(String[] words, int from) {
        return new class_243(Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
    }

    /** The int Gas in the leggings' custom data, as DAOT keeps it. */
    private int gas() {
        class_9279 data = player.method_31548().method_7372(1).method_57824(class_9334.field_49628);
        return data != null ? data.method_57461().method_10550("Gas") : 0;
    }

    private void setGas(int gas) {
        class_1799 leggings = player.method_31548().method_7372(1);
        if (leggings.method_7960()) throw new IllegalArgumentException("the leggings slot is empty");
        class_9279 data = leggings.method_57824(class_9334.field_49628);
        class_2487 nbt = data != null ? data.method_57461() : new class_2487();
        nbt.method_10569("Gas", gas);
        leggings.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }
}
