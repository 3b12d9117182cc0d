package net.minecraft;

/** Stand-in for Minecraft's Camera (class_4184), placed each frame at the focused player's eyes. */
public class class_4184 {
    private class_243 pos = class_243.field_1353;

    /** update: at the eyes, 1.62 above the feet; in third person 4 blocks back along the look. */
    public void method_19321(class_1657 focused, boolean thirdPerson) {
        pos = focused.method_19538().method_1019(new class_243(0, 1.62, 0));
        if (thirdPerson) pos = pos.method_1020(focused.method_5828(1f).method_1021(4));
    }

    public class_243 method_19326() {
        return pos;
    }
}
