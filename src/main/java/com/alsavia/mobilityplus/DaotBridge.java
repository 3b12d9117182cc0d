/*
 * Reaches another mod's ODM tick handler by reflection, so this code runs whether or not that
 * class is present. It also reads and writes a Gas integer stored on an item. The handler class is
 * looked up by name and cached. Hook, activity and position reads return null or false when a
 * class, method or field is missing or a call throws. The gas helpers work on the stack at index 1
 * of the player's method_31548 list.
 */
package com.alsavia.mobilityplus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class DaotBridge {

    private DaotBridge() {}

    private static Class<?> odmClass;

    private static Class<?> getOdmClass() {
        // A failed lookup leaves odmClass null, so every later call tries Class.forName again;
        // passing false loads the class without running its static initialisers.
        if (odmClass != null) return odmClass;
        try {
            odmClass = Class.forName(
                    "daot.ODMTickHandler",
                    false,
                    DaotBridge.class.getClassLoader()
            );
        } catch (Throwable t) {
            odmClass = null;
        }
        return odmClass;
    }

    public static boolean isLoaded() {
        return getOdmClass() != null;
    }

    public static Object getLeftHook() {
        try {
            Class<?> cls = getOdmClass();
            if (cls == null) return null;
            // getMethod finds only public methods, and invoking with a null receiver requires a
            // static method; otherwise the call throws and null is returned.
            Method m = cls.getMethod("getLeftHook");
            return m.invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }

    public static Object getRightHook() {
        try {
            Class<?> cls = getOdmClass();
            if (cls == null) return null;
            Method m = cls.getMethod("getRightHook");
            return m.invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean isActive(Object hook) {
        if (hook == null) return false;
        try {
            // active must be a public field, since getField sees only public ones.
            Field f = hook.getClass().getField("active");
            return f.getBoolean(hook);
        } catch (Throwable t) {
            return false;
        }
    }

    public static class_243 getPos(Object hook) {
        if (hook == null) return null;
        try {
            Object pos = hook.getClass()
                    .getMethod("getCurrentPosition")
                    .invoke(hook);

            if (pos == null) return null;

            // Coordinate getters are looked up by name at run time on the returned object, and the
            // casts need Double results; a mismatch throws and yields null.
            double x = (double) pos.getClass().getMethod("method_10216").invoke(pos);
            double y = (double) pos.getClass().getMethod("method_10214").invoke(pos);
            double z = (double) pos.getClass().getMethod("method_10215").invoke(pos);

            return new class_243(x, y, z);
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean consumeGas(class_1657 player, int amount) {

        class_1799 odmGear = player.method_31548().method_7372(1);
        // Gives false without change when the stack is empty, its item's lowercase string lacks
        // "odm", or it holds less gas than amount.
        if (odmGear.method_7960()) return false;

        String id = odmGear.method_7909().toString().toLowerCase();
        if (!id.contains("odm")) return false;

        class_2487 nbt = odmGear.method_57824(class_9334.field_49628) != null
                ? odmGear.method_57824(class_9334.field_49628).method_57461()
                : new class_2487();

        int gas = nbt.method_10550("Gas");

        if (gas < amount) return false;

        // Example: Gas 10 and amount 3 store 7 and return true; amount 12 returns false. The
        // change takes effect only through the method_57379 call that writes the compound back.
        nbt.method_10569("Gas", gas - amount);

        odmGear.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

        return true;
    }

    /**
     * Returns 0 for an empty stack or a missing component; unlike consumeGas, it does not check
     * the item id.
     */
    public static int getGas(class_1657 player) {
        class_1799 odmGear = player.method_31548().method_7372(1);
        if (odmGear.method_7960()) return 0;

        class_9279 customData = odmGear.method_57824(class_9334.field_49628);
        if (customData == null) return 0;

        return customData.method_57461().method_10550("Gas");
    }
}
