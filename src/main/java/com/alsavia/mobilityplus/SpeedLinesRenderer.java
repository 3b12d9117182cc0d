/*
 * Draws 32 short lines around an ellipse near the screen edge, pointing inward and slowly
 * rotating. They appear when the gear check passes, cinematic mode is on and the velocity length
 * is at least 0.12. Faster movement gives longer, more opaque lines. Each line is built from ten
 * small filled rectangles.
 */
package com.alsavia.mobilityplus;

import com.alsavia.mobilityplus.config.MobilityPlusConfigManager;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class SpeedLinesRenderer {

    public static void register() {
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> render(drawContext));
    }

    public static void render(class_332 drawContext) {
        class_310 client = class_310.method_1551();

        if (client.field_1724 == null) return;
        if (!VerticalOdmMovementHandler.hasOdmGear(client.field_1724)) return;

        // Speed Lines require cinematic mode to be enabled
        if (!MobilityPlusConfigManager.CONFIG.cinematicThirdPerson) return;

        float speed = (float) client.field_1724.method_18798().method_1033();
        if (speed < 0.12f) return;

        float intensity = Math.min((speed - 0.12f) * 1.2f, 1.0f);
        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();

        float centerX = w / 2f;
        float centerY = h / 2f;
        float radiusX = w * 0.58f;
        float radiusY = h * 0.58f;

        float time = client.field_1724.field_6012;
        // The rotation advances 0.05 radians per tick of field_6012, turning the whole ring.
        float rotation = time * 0.05f;

        int lines = 32;
        float length = 8f + intensity * 18f;
        int color = ((int)(intensity * 160) << 24) | 0xFFFFFF;

        for (int i = 0; i < lines; i++) {

            float angle = (float)(i * (Math.PI * 2 / lines) + rotation);

            float x = (float)(centerX + Math.cos(angle) * radiusX);
            float y = (float)(centerY + Math.sin(angle) * radiusY);

            // The negated radial direction makes each line run from the ellipse toward the centre.
            float dx = (float)-Math.cos(angle);
            float dy = (float)-Math.sin(angle);

            float x2 = x + dx * length;
            float y2 = y + dy * length;

            drawLine(drawContext, x, y, x2, y2, color);
        }
    }

    private static void drawLine(class_332 ctx, float x1, float y1, float x2, float y2, int color) {
        // The line is split into ten pieces, each filled from its start to its end plus one pixel,
        // so a piece whose ends round to the same pixel is still one pixel wide.
        int steps = 10;

        for (int i = 0; i < steps; i++) {
            float t1 = (float) i / steps;
            float t2 = (float) (i + 1) / steps;

            int px1 = (int) (x1 + (x2 - x1) * t1);
            int py1 = (int) (y1 + (y2 - y1) * t1);
            int px2 = (int) (x1 + (x2 - x1) * t2);
            int py2 = (int) (y1 + (y2 - y1) * t2);

            ctx.method_25294(px1, py1, px2 + 1, py2 + 1, color);
        }
    }
}
