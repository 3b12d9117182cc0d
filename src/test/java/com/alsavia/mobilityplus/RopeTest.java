package com.alsavia.mobilityplus;

import static com.alsavia.mobilityplus.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.alsavia.mobilityplus.config.MobilityPlusConfigManager;
import com.alsavia.mobilityplus.network.MovementInputPayload;
import com.alsavia.mobilityplus.network.ServerMovementInputState;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_243;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RopeTest {

    @BeforeEach
    void setUp() {
        reset();
    }

    private static MovementInputPayload serverInput() {
        return ServerMovementInputState.get(player().method_5667());
    }

    @Test
    void theServerHoldsTheKeysAndTheHooksMidpoint() {
        run("press forward", "press sprint", "hook left 0 10 0", "hook right 4 10 2", "tick");
        assertEquals(new MovementInputPayload(true, false, false, false, true, true, 2, 10, 1), serverInput());
    }

    @Test
    void movementInputIsClearedWithoutGearAndKeptOverANonFiniteHook() {
        run("hook left 0 10 0", "tick", "hook left NaN 10 0", "press back", "tick");
        assertEquals(new MovementInputPayload(false, false, false, false, false, true, 0, 10, 0), serverInput());

        run("equip none");
        ClientPlayNetworking.send(new MovementInputPayload(true, false, false, false, false, false, 0, 0, 0));
        run("tick");
        assertNull(serverInput());
    }

    @Test
    void aHookAboveAndToTheSideSwingsThePlayerTowardIt() {
        run("pos 0 10 0", "hook left 6 20 0", "tick 5");
        // Falling alone would leave x at 0.
        assertTrue(player().method_18798().field_1352 > 0.01, "swing " + player().method_18798());
        assertTrue(pos().field_1352 > 0.05, "swing " + pos());
    }

    /** Moving at 1 along a level rope toward a hook 10 away; the velocity along the rope after the second hooked tick. */
    private static double radialSpeedAfterSecondHookedTick(String... keys) {
        reset();
        run(keys);
        run("pos 0 10 0", "vel 0 0 1", "hook left 0 10 10", "tick", "pos 0 10 0", "vel 0 0 1", "tick");
        return player().method_18798().field_1350;
    }

    /** The horizontal speed after one hooked tick on the ground, under a hook straight above. */
    private static double groundSpeedAfterHookedTick(String velocity) {
        reset();
        run("hook left 0 10 0", "pos 0 0 0", "vel " + velocity, "tick");
        return player().method_18798().method_1033();
    }

    @Test
    void groundDampingIsTheSameAlongXAndZ() {
        assertEquals(groundSpeedAfterHookedTick("1 0 0"), groundSpeedAfterHookedTick("0 0 1"), 1e-9);
    }

    @Test
    void burstRopeLockAndSpeedCap() {
        // The first hooked tick with free keys bursts along the motion, then not again for 20 ticks.
        String[] hookedTick = {"hook left 0 10 10", "pos 0 10 0", "vel 0 0 1", "tick"};
        run(hookedTick);
        double burst = player().method_18798().field_1350;
        run("unhook left", "tick");
        run(hookedTick);
        double cooling = player().method_18798().field_1350;
        run("unhook left", "tick 21");
        run(hookedTick);
        assertTrue(burst > cooling + 0.5, burst + " against " + cooling);
        assertEquals(burst, player().method_18798().field_1350, 1e-9);
        // A respawn restarts the age counter, and the next hook bursts again.
        run("unhook left", "tick");
        player().field_6012 = 0;
        run(hookedTick);
        assertEquals(burst, player().method_18798().field_1350, 1e-9);

        // A locked rope (sprint) drops the motion along the rope that a swinging one keeps.
        assertEquals(1.0, radialSpeedAfterSecondHookedTick(), 0.1);
        double locked = radialSpeedAfterSecondHookedTick("press sprint");
        assertTrue(locked < 0.6, "locked " + locked);

        // Free keys allow 1.75 times speedCap; the move of one tick is the capped velocity.
        reset();
        MobilityPlusConfigManager.CONFIG.speedCap = 1.0;
        run("pos 0 10 0", "vel 0 0 5", "hook left 0 10 20", "tick", "pos 0 10 0", "vel 0 0 5", "tick");
        assertEquals(1.75, pos().method_1022(new class_243(0, 10, 0)), 1e-9);
    }
}
