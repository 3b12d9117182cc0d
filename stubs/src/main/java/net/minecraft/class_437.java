package net.minecraft;

/** Stand-in for Minecraft's Screen (class_437): the type of a config screen. */
public class class_437 {
}
