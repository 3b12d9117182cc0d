package net.minecraft;

/** Stand-in for Minecraft's ComponentType (class_9331): a key for an item's data components. */
public final class class_9331<T> {
}
