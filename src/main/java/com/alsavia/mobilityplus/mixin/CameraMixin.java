/*
 * Runs after method_19321 of class_4184. When field_1724 is set, the method_31034 check passes,
 * hasOdmGear is true and cinematicThirdPerson is on, it eases smoothedDistance toward a
 * speed-based target between 6 and 10. The field keeps its value between calls, so each qualifying
 * call continues from the last result.
 */
package com.alsavia.mobilityplus.mixin;

import com.alsavia.mobilityplus.VerticalOdmMovementHandler;
import com.alsavia.mobilityplus.config.MobilityPlusConfigManager;

import net.minecraft.class_310;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Only the distance is tracked here.
 */
@Mixin(class_4184.class)
public class CameraMixin {

    private double smoothedDistance = 4D;

    @Inject(method = "method_19321", at = @At("TAIL"))
    private void onUpdate(CallbackInfo ci) {

        class_310 client = class_310.method_1551();

        if (client.field_1724 == null) return;

        // Only applies outside first person
        if (client.field_1690.method_31044().method_31034()) return;

        // ODM detection
        if (!VerticalOdmMovementHandler.hasOdmGear(client.field_1724)) return;

        // Config check
        if (!MobilityPlusConfigManager.CONFIG.cinematicThirdPerson) return;

        double speed = client.field_1724.method_18798().method_1033();

        // Dynamic distance
        double targetDistance = 6D;
        // Speed is the length of method_18798. At 1.5 the target is 6 + 3 = 9; from speed 3 up it
        // reaches 12 before the clamp below cuts it to 10.
        targetDistance += Math.min(speed * 2D, 6D);

        if (targetDistance < 4D) targetDistance = 4D;
        if (targetDistance > 10D) targetDistance = 10D;

        // Moves 10% of the remaining gap per call: from 4 toward 9 this gives 4.5, then 4.95.
        smoothedDistance += (targetDistance - smoothedDistance) * 0.1D;

        if (smoothedDistance < 3.5D) smoothedDistance = 3.5D;
        if (smoothedDistance > 10D) smoothedDistance = 10D;
    }
}
