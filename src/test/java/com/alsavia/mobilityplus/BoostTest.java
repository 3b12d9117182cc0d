/*
 * Checks the boost that doubleTap fires for a reset player at rest at the origin with gear and 100
 * gas. It covers the boost's size and direction for each key, its gas cost, the damped falling
 * after it, the cooldown and tap timing, and how gear, gas, game mode and boostsUseGas decide
 * whether it fires.
 */
package com.alsavia.mobilityplus;

import static com.alsavia.mobilityplus.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.alsavia.mobilityplus.config.MobilityPlusConfigManager;

import net.minecraft.class_243;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BoostTest {

    @BeforeEach
    void setUp() {
        reset();
    }

    /** From rest the player moves, in the boost tick, by exactly the velocity the server gave it. */
    private static void assertBoosted(class_243 expectedDirection) {
        // With the start at the origin, pos() after the boost tick is the whole boost, so no start
        // point has to be subtracted.
        assertEquals(MobilityPlusConfigManager.CONFIG.boostStrength, pos().method_1033(), 1e-9);
        assertEquals(1.0, pos().method_1029().method_1026(expectedDirection.method_1029()), 1e-9);
    }

    @Test
    void doubleTappedForwardBoostsAlongTheLookTiltedUpAndTakesGas() {
        MobilityPlusConfigManager.CONFIG.boostStrength = 7.0;
        doubleTap("forward");
        assertBoosted(new class_243(0, 0.12, 1));
        // The default boostGasCost is 10, so gas drops from 100 to 90.
        assertEquals(100 - MobilityPlusConfigManager.CONFIG.boostGasCost, gas());
    }

    @Test
    void backwardAndSideBoosts() {
        run("look 0 45");
        doubleTap("back");
        class_243 look = player().method_5828(1f);
        assertBoosted(new class_243(look.field_1352, look.field_1351 + 0.12, look.field_1350).method_1021(-1));

        for (String side : new String[] {"left", "right"}) {
            reset();
            doubleTap(side);
            // Looking along +z, left is +x; a side boost lifts vertical speed to at least 0.42.
            assertEquals(side.equals("left") ? 1 : -1, Math.signum(pos().field_1352));
            assertTrue(Math.abs(pos().field_1352) > 4, "side boost " + pos());
            assertEquals(0.42, pos().field_1351, 1e-9);
        }
    }

    @Test
    void gravityAssistDampsFallingForTheTicksAfterABoost() {
        doubleTap("forward");
        run("release forward", "pos 0 10 0", "vel 0 -1 0", "tick");
        // One tick after the boost, a fall of 1 from y 10 stops at 9.4. On the eighth tick after
        // it, the same fall reaches 9.0, so the damping has ended by then.
        assertEquals(9.4, pos().field_1351, 1e-9);
        run("tick 6", "pos 0 10 0", "vel 0 -1 0", "tick");
        assertEquals(9.0, pos().field_1351, 1e-9);
    }

    @Test
    void noBoostWithinTheCooldownOrFromSlowTaps() {
        doubleTap("forward");
        run("release forward", "tick", "pos 0 0 0", "vel 0 0 0");
        // Within the cooldown this double-tap does nothing, and only the first boost's 10 gas is
        // gone.
        doubleTap("forward");
        assertEquals(0, pos().method_1033());
        assertEquals(90, gas());

        reset();
        // The sleep between the release and the second press puts the taps too far apart to count
        // as a double-tap.
        run("press forward", "tick", "release forward", "tick", "sleep 300", "press forward", "tick");
        assertEquals(0, pos().method_1033());
        assertEquals(100, gas());
    }

    @Test
    void gearGasAndGameModeDecideWhetherABoostFires() {
        run("equip minecraft:iron_leggings", "gas 100");
        doubleTap("forward");
        assertEquals(0, pos().method_1033());

        reset();
        run("gas 5");
        doubleTap("forward");
        assertEquals(0, pos().method_1033());
        assertEquals(5, gas());

        reset();
        run("gas 0", "mode creative");
        doubleTap("forward");
        assertBoosted(new class_243(0, 0.12, 1));
        assertEquals(0, gas());

        reset();
        // With boostsUseGas off, 5 gas, which blocked the boost above, no longer does and is not
        // spent.
        MobilityPlusConfigManager.CONFIG.boostsUseGas = false;
        run("gas 5");
        doubleTap("forward");
        assertBoosted(new class_243(0, 0.12, 1));
        assertEquals(5, gas());
    }
}
