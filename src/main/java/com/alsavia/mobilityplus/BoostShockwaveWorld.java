/*
 * For 18 ticks after a boost, draws an expanding ring of line segments at the recorded boost
 * position. The elapsed ticks set the radius from 0 to 4. The ring lies in the plane of two unit
 * vectors perpendicular to the look direction, so it faces along the view. Vertices are placed
 * relative to the camera and transformed by the matrix stack's current matrix.
 */
package com.alsavia.mobilityplus;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

/**
 * Renders a brief white shockwave ring in the world at the last boost position
 * after a boost fires. Purely cosmetic.
 */
public class BoostShockwaveWorld {

    public static void render(class_4587 matrices, class_4597 consumers) {

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        int ticksSinceBoost =
                client.field_1724.field_6012 - BoostHandler.getLastBoostTick();

        // A negative gap means the boost tick is ahead of the counter; nothing is drawn then or
        // after tick 18.
        if (ticksSinceBoost < 0 || ticksSinceBoost > 18) return;

        // Example: 9 ticks gives progress 0.5 and a radius of 2.
        float progress = ticksSinceBoost / 18f;

        class_243 pos = BoostHandler.getLastBoostPos();

        class_243 camPos =
                client.field_1773.method_19418().method_19326();

        // Subtracting the camera position makes the coordinates camera-relative, matching the
        // render matrix.
        double x = pos.field_1352 - camPos.field_1352;
        double y = pos.field_1351 - camPos.field_1351;
        double z = pos.field_1350 - camPos.field_1350;

        float radius = progress * 4f;

        class_243 look =
                client.field_1724.method_5828(1f).method_1029();

        class_243 up = new class_243(0,1,0);

        // right is look crossed with (0,1,0), and forward is right crossed with look, giving two
        // perpendicular unit vectors that span the ring's plane.
        class_243 right =
                look.method_1036(up).method_1029();

        class_243 forward =
                right.method_1036(look).method_1029();

        class_4588 buffer =
                consumers.getBuffer(class_1921.method_23594());

        Matrix4f matrix = matrices.method_23760().method_23761();

        // Each of the 20 segments spans 18 degrees and adds two vertices, which differ only in the
        // last of the four values passed to method_22915.
        int segments = 20;

        for (int i = 0; i < segments; i++) {

            double a1 = (Math.PI * 2 / segments) * i;
            double a2 = (Math.PI * 2 / segments) * (i + 1);

            class_243 p1 =
                    right.method_1021(Math.cos(a1) * radius)
                            .method_1019(forward.method_1021(Math.sin(a1) * radius));

            class_243 p2 =
                    right.method_1021(Math.cos(a2) * radius)
                            .method_1019(forward.method_1021(Math.sin(a2) * radius));

            float x1 = (float)(x + p1.field_1352);
            float y1 = (float)(y + p1.field_1351);
            float z1 = (float)(z + p1.field_1350);

            float x2 = (float)(x + p2.field_1352);
            float y2 = (float)(y + p2.field_1351);
            float z2 = (float)(z + p2.field_1350);

            buffer.method_22918(matrix, x1, y1, z1)
                    .method_22915(1f,1f,1f,1f)
                    .method_22914(0,1,0);

            buffer.method_22918(matrix, x2, y2, z2)
                    .method_22915(1f,1f,1f,0f)
                    .method_22914(0,1,0);
        }
    }
}
