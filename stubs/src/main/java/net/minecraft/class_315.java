package net.minecraft;

/** Stand-in for Minecraft's GameOptions (class_315): the movement keys, the perspective and the field of view. */
public class class_315 {
    public final class_304 field_1894 = new class_304();
    public final class_304 field_1881 = new class_304();
    public final class_304 field_1913 = new class_304();
    public final class_304 field_1849 = new class_304();
    public final class_304 field_1903 = new class_304();
    public final class_304 field_1867 = new class_304();
    public class_5498 perspective = class_5498.FIRST_PERSON;
    public int fov = 70;

    public class_5498 method_31044() {
        return perspective;
    }
}
