package net.minecraft;

/** Stand-in for Minecraft's KeyBinding (class_304): a key that is down until released. */
public class class_304 {
    private boolean pressed;

    public boolean method_1434() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
