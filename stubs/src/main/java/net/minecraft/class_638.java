package net.minecraft;

/** Stand-in for Minecraft's ClientWorld (class_638); the mod only checks that there is one. */
public class class_638 {
}
