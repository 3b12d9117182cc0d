/*
 * Carries a client's movement keys, a rope-lock flag and an optional hook position to the server
 * as mobilityplus:movement_input. The codec uses a fixed wire layout of six booleans followed by
 * three doubles. The receiver checks the coordinates only when hasHook is set and then stores the
 * payload per player.
 */
package com.alsavia.mobilityplus.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * The hook coordinates are always encoded, even when hasHook is false, and the server rejects
 * non-finite values only when hasHook is true.
 */
public record MovementInputPayload(
        boolean forward,
        boolean back,
        boolean left,
        boolean right,
        boolean lockRope,
        boolean hasHook,
        double hookX,
        double hookY,
        double hookZ
) implements class_8710 {

        public static final class_8710.class_9154<MovementInputPayload> ID =
                new class_8710.class_9154<>(class_2960.method_60655(
                        "mobilityplus", "movement_input"
                ));

        /**
         * Decoding reads fields in the exact order encode writes them, so adding, removing or
         * reordering a field must change both methods together.
         */
        public static final class_9139<class_2540, MovementInputPayload> CODEC =
                new class_9139<>() {

                        @Override
                        public MovementInputPayload decode(class_2540 buf) {
                                return new MovementInputPayload(
                                        buf.readBoolean(),
                                        buf.readBoolean(),
                                        buf.readBoolean(),
                                        buf.readBoolean(),
                                        buf.readBoolean(),
                                        buf.readBoolean(),
                                        buf.readDouble(),
                                        buf.readDouble(),
                                        buf.readDouble()
                                );
                        }

                        @Override
                        public void encode(class_2540 buf, MovementInputPayload payload) {
                                // Each write matches the read at the same position in decode: six
                                // booleans first.
                                buf.method_52964(payload.forward());
                                buf.method_52964(payload.back());
                                buf.method_52964(payload.left());
                                buf.method_52964(payload.right());
                                buf.method_52964(payload.lockRope());
                                buf.method_52964(payload.hasHook());
                                // The three coordinates come last, read back as doubles.
                                buf.method_52940(payload.hookX());
                                buf.method_52940(payload.hookY());
                                buf.method_52940(payload.hookZ());
                        }
                };

        @Override
        public class_9154<? extends class_8710> method_56479() {
                return ID;
        }
}
