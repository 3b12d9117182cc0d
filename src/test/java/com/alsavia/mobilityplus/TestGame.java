package com.alsavia.mobilityplus;

import com.alsavia.mobilityplus.config.MobilityPlusConfig;
import com.alsavia.mobilityplus.config.MobilityPlusConfigManager;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

/**
 * The stand-in game, started once for all tests as its main starts it, driven by typed commands.
 */
final class TestGame {

    static final Main GAME = Main.start();

    static class_746 player() {
        return class_310.method_1551().field_1724;
    }

    static class_243 pos() {
        return player().method_19538();
    }

    /** Runs each line as a typed command and returns the last answer. */
    static String run(String... lines) {
        String answer = "";
        for (String line : lines) answer = GAME.run(line);
        return answer;
    }

    /**
     * Default config, and a survival player with gassed ODM gear standing still at the origin,
     * looking along +z, keys up and hooks off, with the rope unlocked, past every cooldown and double-tap window.
     */
    static void reset() {
        MobilityPlusConfigManager.CONFIG = new MobilityPlusConfig();
        run("equip daot:odm_gear", "gas 100", "mode survival", "view first", "look 0 0", "unhook left", "unhook right",
                "release forward", "release back", "release left", "release right", "release jump", "release sprint",
                "hook left 0 100 0", "tick 7", "unhook left", "pos 0 0 0", "vel 0 0 0", "tick 30", "sleep 260");
    }

    /** Press, release, press, a tick after each; the key stays down. */
    static void doubleTap(String key) {
        run("press " + key, "tick", "release " + key, "tick", "press " + key, "tick");
    }

    static int gas() {
        return DaotBridge.getGas(player());
    }
}
