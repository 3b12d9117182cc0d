package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's ServerPlayerEntity (class_3222). */
public class class_3222 extends class_1657 {
    public class_3222(class_1661 inventory, UUID uuid) {
        super(inventory, uuid);
    }
}
