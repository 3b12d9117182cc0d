/*
 * Decides gear ownership: true only when the stack at index 1 of the player's method_31548 list is
 * non-empty and its item's lowercase string form contains "odm"; a null player gives false.
 */
package com.alsavia.mobilityplus;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class MobilityPlusUtil {

    public static boolean hasOdmGear(class_1657 player) {

        if (player == null) return false;

        class_1799 leggings = player.method_31548().method_7372(1);

        if (leggings.method_7960()) return false;

        String id = leggings.method_7909().toString().toLowerCase();

        return id.contains("odm");
    }
}
