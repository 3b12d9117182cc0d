package net.minecraft;

/** Stand-in for Minecraft's NbtComponent (class_9279): custom data, copied in and out. */
public final class class_9279 {
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279(new class_2487(nbt));
    }

    public class_2487 method_57461() {
        return new class_2487(nbt);
    }
}
