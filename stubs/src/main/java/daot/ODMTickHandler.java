package daot;

import net.minecraft.class_243;

/** Stand-in for the DAOT mod's ODMTickHandler: the left and right grappling hooks of the ODM gear. */
public class ODMTickHandler {
    private static final Hook LEFT = new Hook();
    private static final Hook RIGHT = new Hook();

    public static Hook getLeftHook() {
        return LEFT;
    }

    public static Hook getRightHook() {
        return RIGHT;
    }

    public static class Hook {
        public boolean active;
        public class_243 position = class_243.field_1353;

        public class_243 getCurrentPosition() {
            return position;
        }
    }
}
