/*
 * Carries a single boost direction from client to server, identified as mobilityplus:boost, with a
 * codec that writes and reads one int.
 */
package com.alsavia.mobilityplus.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * The server treats 0 and 1 as boosts along the look vector, 2 as one sideways direction, and any
 * other value as the opposite side.
 */
public record BoostPayload(int direction) implements class_8710 {

    public static final class_8710.class_9154<BoostPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655(
                    "mobilityplus", "boost"
            ));

    public static final class_9139<class_2540, BoostPayload> CODEC =
            new class_9139<>() {

                // Reads the one int that encode writes; the two must stay in the same order.
                @Override
                public BoostPayload decode(class_2540 buf) {
                    return new BoostPayload(buf.readInt());
                }

                @Override
                public void encode(class_2540 buf, BoostPayload payload) {
                    buf.method_53002(payload.direction());
                }
            };

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
