/*
 * Draws a small cooldown bar just below the screen centre for players who pass the gear check. The
 * bar is filled in proportion to the ticks since BoostHandler's last boost over the configured
 * cooldown, and it is re-read on every HUD render.
 */
package com.alsavia.mobilityplus;

import com.alsavia.mobilityplus.config.MobilityPlusConfigManager;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;

public class BoostHudRenderer {

    public static void register() {
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) return;

            // Only show bar for odm_gear holders
            if (!VerticalOdmMovementHandler.hasOdmGear(client.field_1724)) return;

            int screenWidth  = client.method_22683().method_4486();
            int screenHeight = client.method_22683().method_4502();

            // Cooldown bar centered just below the crosshair
            int barWidth  = 20;
            int barHeight = 3;
            // x centres the 20-pixel bar horizontally; y places it 7 pixels below the middle.
            int x = (screenWidth - barWidth) / 2;
            int y = (screenHeight / 2) + 7;

            int cooldown = MobilityPlusConfigManager.CONFIG.boostCooldownTicks;
            int timeSinceBoost = client.field_1724.field_6012 - BoostHandler.getLastBoostTick();
            // A negative elapsed time, meaning the boost tick is ahead of the counter, is shown as
            // a full bar.
            if (timeSinceBoost < 0) timeSinceBoost = cooldown;

            // Example: a cooldown of 20 and 5 ticks since the boost give 0.25, so 5 of 20 pixels
            // are filled; the colour switches once progress reaches 1.
            float cooldownProgress = Math.min((float) timeSinceBoost / cooldown, 1f);
            int filledWidth = (int)(barWidth * cooldownProgress);

            int fillColor = cooldownProgress >= 1f ? 0xFF00FF00 : 0xFF00FFFF;

            drawContext.method_25294(x, y, x + filledWidth, y + barHeight, fillColor);
        });
    }
}
