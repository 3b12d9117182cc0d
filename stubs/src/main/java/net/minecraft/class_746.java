package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's ClientPlayerEntity (class_746). */
public class class_746 extends class_1657 {
    public class_746(class_1661 inventory, UUID uuid) {
        super(inventory, uuid);
    }
}
