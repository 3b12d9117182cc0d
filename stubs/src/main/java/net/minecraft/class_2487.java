package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's NbtCompound (class_2487), holding the ints that the mod reads and writes. */
public class class_2487 {
    private final Map<String, Integer> ints;

    public class_2487() {
        this.ints = new HashMap<>();
    }

    class_2487(class_2487 copyOf) {
        this.ints = new HashMap<>(copyOf.ints);
    }

    /** 0 when the key is absent. */
    public int method_10550(String key) {
        return ints.getOrDefault(key, 0);
    }

    public void method_10569(String key, int value) {
        ints.put(key, value);
    }
}
