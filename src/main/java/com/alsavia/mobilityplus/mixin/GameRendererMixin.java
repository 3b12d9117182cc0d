/*
 * Adds a speed-based bonus to the first double stored in method_3196 of class_757. The bonus
 * applies when field_1724 is set, hasOdmGear is true and cinematicThirdPerson is on; otherwise the
 * value passes through unchanged. Two fields ease toward their targets across calls, so the bonus
 * grows and fades gradually.
 */
package com.alsavia.mobilityplus.mixin;

import com.alsavia.mobilityplus.VerticalOdmMovementHandler;
import com.alsavia.mobilityplus.config.MobilityPlusConfigManager;

import net.minecraft.class_310;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_757.class)
public class GameRendererMixin {

    /**
     * Both start at 0 and are left as they are when a check returns early, so easing resumes from
     * their last values.
     */
    double smoothedFov = 0D;
    double extraFov = 0D;

    @ModifyVariable(
            method = "method_3196",
            at = @At("STORE"),
            ordinal = 0
    )
    private double modifyFov(double original) {
        class_310 client = class_310.method_1551();

        if (client.field_1724 == null) return original;

        // Check ODM
        if (!VerticalOdmMovementHandler.hasOdmGear(client.field_1724)) return original;

        // Config check
        if (!MobilityPlusConfigManager.CONFIG.cinematicThirdPerson) return original;

        double speed = client.field_1724.method_18798().method_1033();

        // FOV scaling (clamped)
        double target = Math.min(speed * 10D, 25D); // max +25 FOV
        // Speed 1 gives a target of 10; from 0, one call yields 1.0 and the next 1.9.
        smoothedFov += (target - smoothedFov) * 0.1D;

        // Smoothed extra speed factor, also added to the FOV
        double extraFovTarget = Math.min(speed * 1.5D, 3D);
        extraFov += (extraFovTarget - extraFov) * 0.08D;

        // Clamp base FOV
        double baseFov = Math.min(original, 90D);

        // An original of 100 becomes 90, plus at most 28 once both bonuses are saturated.
        return baseFov + smoothedFov + extraFov;
    }
}
