package net.minecraft;

/** Stand-in for Minecraft's GameRenderer (class_757): owns the camera and works out the field of view. */
public class class_757 {
    private final class_4184 camera = new class_4184();

    public class_4184 method_19418() {
        return camera;
    }

    /** getFov: the options' field of view, stored in a local before it is returned. */
    public double method_3196(float tickDelta) {
        double fov = class_310.method_1551().field_1690.fov;
        return fov;
    }
}
