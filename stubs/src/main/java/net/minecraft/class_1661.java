package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft's PlayerInventory (class_1661): the four armour slots; slot 1 holds the leggings. */
public class class_1661 {
    public final class_1799[] armor = new class_1799[4];

    public class_1661() {
        Arrays.fill(armor, class_1799.EMPTY);
    }

    public class_1799 method_7372(int slot) {
        return armor[slot];
    }
}
