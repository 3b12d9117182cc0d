/*
 * Watches five movement keys each client tick, spots a double tap on any of them, and sends a
 * boost packet whose direction code depends on the key. All state is static and shared, so tick
 * must run once per tick for the press-edge tracking to work. A packet is sent only if the
 * configured cooldown has passed; sending one also records the tick and position and starts a
 * short window in which tick slows the player's fall. The stored state is cleared when the
 * player's tick counter drops below the last boost tick.
 */
package com.alsavia.mobilityplus;

import com.alsavia.mobilityplus.config.MobilityPlusConfigManager;
import com.alsavia.mobilityplus.network.BoostPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class BoostHandler {

    /* =======================
       BOOST STATE
       ======================= */

    private static long lastWTapTime = 0;
    /**
     * Each key has a wall-clock timestamp of its pending first tap and a pressed flag from the
     * previous tick; the flag turns a held key into one press edge, and a timestamp of 0 means no
     * pending first tap.
     */
    private static boolean wasWPressed = false;

    private static long lastSTapTime = 0;
    private static boolean wasSPressed = false;

    private static long lastATapTime = 0;
    private static boolean wasAPressed = false;

    private static long lastDTapTime = 0;
    private static boolean wasDPressed = false;

    private static long lastSpaceTapTime = 0;
    private static boolean wasSpacePressed = false;

    /**
     * Tick counter value at the last sent boost; starting at -1000 keeps the first boost clear of
     * any cooldown.
     */
    private static int lastBoostTick = -1000;
    /**
     * Remaining ticks of fall damping, set to GRAVITY_ASSIST_DURATION when a boost is sent and
     * counted down in tick.
     */
    private static int gravityAssistTicks = 0;

    public static final int BOOST_COOLDOWN_TICKS = 20;
    private static final int GRAVITY_ASSIST_DURATION = 6;

    /**
     * A tap at 1000 ms followed by one at 1200 ms gives 200 ≤ 250 and counts as a double tap; one
     * at 1300 ms instead becomes the new first tap.
     */
    private static final long DOUBLE_TAP_WINDOW_MS = 250;

    private static final double BOOST_STRENGTH = 5.0;
    private static final double UPWARD_ASSIST = 0.12;

    private static class_243 lastBoostPos = class_243.field_1353;

    // side boost upward impulse
    private static final double SIDE_UPWARD_BOOST = 0.42;

    /* =======================
       TICK
       ======================= */

    public static void tick(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null) return;

        // A tick counter below the stored boost tick means the counter restarted; without the
        // reset, the old value could leave the player's tick minus lastBoostTick negative and
        // block boosts until the counter caught up.
        if (player.field_6012 < lastBoostTick) {
            resetBoostState();
        }

        // Returning here skips updating the was-pressed flags, so they keep their last values
        // until this check passes again.
        if (!VerticalOdmMovementHandler.hasOdmGear(client.field_1724)) return;

        boolean wPressed = client.field_1690.field_1894.method_1434();
        boolean sPressed = client.field_1690.field_1881.method_1434();
        boolean aPressed = client.field_1690.field_1913.method_1434();
        boolean dPressed = client.field_1690.field_1849.method_1434();
        boolean spacePressed = client.field_1690.field_1903.method_1434();

        // True only on the tick a key goes from up to down, so holding the key never counts as
        // repeated taps.
        boolean newWPress = wPressed && !wasWPressed;
        boolean newSPress = sPressed && !wasSPressed;
        boolean newAPress = aPressed && !wasAPressed;
        boolean newDPress = dPressed && !wasDPressed;
        boolean newSpacePress = spacePressed && !wasSpacePressed;

        long now = System.currentTimeMillis();

        /* ===== W ===== */
        if (newWPress) {
            if (now - lastWTapTime <= DOUBLE_TAP_WINDOW_MS) {
                sendBoostPacket(0);
                // Clearing to 0 makes a third quick tap start a new pair instead of firing again;
                // this happens even when sendBoostPacket drops the boost for cooldown.
                lastWTapTime = 0;
            } else lastWTapTime = now;
        }

        /* ===== S ===== */
        if (newSPress) {
            if (now - lastSTapTime <= DOUBLE_TAP_WINDOW_MS) {
                sendBoostPacket(1);
                lastSTapTime = 0;
            } else lastSTapTime = now;
        }

        /* ===== A ===== */
        if (newAPress) {
            if (now - lastATapTime <= DOUBLE_TAP_WINDOW_MS) {
                sendBoostPacket(2);
                lastATapTime = 0;
            } else lastATapTime = now;
        }

        /* ===== D ===== */
        if (newDPress) {
            if (now - lastDTapTime <= DOUBLE_TAP_WINDOW_MS) {
                sendBoostPacket(3);
                lastDTapTime = 0;
            } else lastDTapTime = now;
        }

        /* ===== SPACE ===== */
        if (newSpacePress) {
            if (now - lastSpaceTapTime <= DOUBLE_TAP_WINDOW_MS) {
                // Space uses direction code 0, the same as W.
                sendBoostPacket(0);
                lastSpaceTapTime = 0;
            } else lastSpaceTapTime = now;
        }

        // Saved only after all checks, so next tick's edge test compares against this tick's
        // state.
        wasWPressed = wPressed;
        wasSPressed = sPressed;
        wasAPressed = aPressed;
        wasDPressed = dPressed;
        wasSpacePressed = spacePressed;

        /* ===== Gravity Assist ===== */
        if (gravityAssistTicks > 0) {
            class_243 vel = player.method_18798();
            // Only downward speed is scaled: a y of -1.0 becomes -0.6, and this repeats each tick
            // for up to six ticks; rising or level motion is left as is.
            if (vel.field_1351 < 0) {
                vel = vel.method_18805(1.0, 0.60, 1.0);
            }
            player.method_18799(vel);
            player.field_6037 = true;
            gravityAssistTicks--;
        }
    }

    /* =======================
       BOOST LOGIC
       ======================= */

    private static void attemptBoost(class_746 player, boolean forward) {
        if (player.field_6012 - lastBoostTick < BOOST_COOLDOWN_TICKS) return;

        gravityAssistTicks = GRAVITY_ASSIST_DURATION;

        class_243 look = player.method_5828(1f).method_1029();
        look = new class_243(look.field_1352, look.field_1351 + UPWARD_ASSIST, look.field_1350).method_1029();

        class_243 boost = look.method_1021(forward ? BOOST_STRENGTH : -BOOST_STRENGTH);

        lastBoostPos = player.method_19538();
        player.method_18799(player.method_18798().method_1019(boost));
        player.field_6037 = true;
    }

    /* =======================
       SIDE BOOST
       ======================= */

    private static void attemptSideBoost(class_746 player, int direction) {
        if (player.field_6012 - lastBoostTick < BOOST_COOLDOWN_TICKS) return;

        class_243 forward = player.method_5828(1f);

        // Right vector
        class_243 right = new class_243(-forward.field_1350, 0, forward.field_1352).method_1029();

        class_243 horizontal = right.method_1021(direction);

        // Blend small forward influence
        horizontal = horizontal
                .method_1019(forward.method_1021(0.25))
                .method_1029();

        class_243 boost = horizontal.method_1021(BOOST_STRENGTH);

        class_243 vel = player.method_18798();

        // Inject upward momentum
        double newY = Math.max(vel.field_1351, SIDE_UPWARD_BOOST);

        class_243 finalVel = new class_243(
                vel.field_1352 + boost.field_1352,
                newY,
                vel.field_1350 + boost.field_1350
        );

        player.method_18799(finalVel);
        player.field_6037 = true;

        gravityAssistTicks = GRAVITY_ASSIST_DURATION;
    }

    /* =======================
       ACCESSORS
       ======================= */

    public static int getLastBoostTick() {
        // Holds -1000 until a boost is sent or after a reset.
        return lastBoostTick;
    }

    public static class_243 getLastBoostPos() {
        return lastBoostPos;
    }

    /* =======================
       PACKET SEND
       ======================= */

    private static void sendBoostPacket(int direction) {
        class_310 client = class_310.method_1551();

        if (client.field_1724 == null) return;

        // The cooldown comes from config rather than BOOST_COOLDOWN_TICKS; with 20, a boost at
        // tick 100 blocks further boosts until tick 120.
        int cooldown = MobilityPlusConfigManager.CONFIG.boostCooldownTicks;

        // Client-side cooldown check
        if (client.field_1724.field_6012 - lastBoostTick < cooldown) return;

        // Cooldown, position and damping are set before the send, so they take effect on the tick
        // the packet is queued.
        lastBoostTick = client.field_1724.field_6012;
        lastBoostPos = client.field_1724.method_19538();
        gravityAssistTicks = GRAVITY_ASSIST_DURATION;

        // Only the boost packet is sent; no boost velocity is applied locally.
        ClientPlayNetworking.send(new BoostPayload(direction));
    }

    private static void resetBoostState() {
        // Restores the field initial values, including the -1000 that leaves the next boost free
        // of cooldown.
        lastBoostTick = -1000;
        gravityAssistTicks = 0;
        lastWTapTime = 0;
        lastSTapTime = 0;
        lastATapTime = 0;
        lastDTapTime = 0;
        lastSpaceTapTime = 0;
        wasWPressed = false;
        wasSPressed = false;
        wasAPressed = false;
        wasDPressed = false;
        wasSpacePressed = false;
    }
}
