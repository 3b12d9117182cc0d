/*
 * Checks the config screen through the game's config commands and the mobilityplus.json file,
 * which the tests read directly at FILE. Numbered entries are listed, set within their range,
 * reset to their defaults and saved. Save, load, a missing file and a truncated file each behave
 * as MobilityPlusConfigManager handles them.
 */
package com.alsavia.mobilityplus;

import static com.alsavia.mobilityplus.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.alsavia.mobilityplus.config.MobilityPlusConfig;
import com.alsavia.mobilityplus.config.MobilityPlusConfigManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigTest {

    private static final Path FILE = Path.of("config", "mobilityplus.json");

    @BeforeEach
    void setUp() {
        reset();
    }

    @Test
    void theScreenShowsTheSixEntriesAndSavesAChange() throws IOException {
        MobilityPlusConfigManager.CONFIG.boostGasCost = 12;
        String list = run("config");
        // The answer has seven lines for six entries, so it holds one line besides them.
        assertEquals(7, list.lines().count(), list);
        assertTrue(list.contains("2. Boost Gas Cost = 12 (default 10, range 0 to 100)"), list);

        run("config set 6 9.5", "config save");
        assertEquals(9.5, MobilityPlusConfigManager.CONFIG.speedCap);
        assertTrue(Files.readString(FILE).contains("\"speedCap\": 9.5"));
    }

    @Test
    void theScreenRefusesOutOfRangeValuesAndResetsToDefaults() {
        MobilityPlusConfigManager.CONFIG.boostStrength = 8.0;
        // 101 is above entry 2's range of 0 to 100, so the set gives an error.
        assertTrue(run("config", "config set 2 101").startsWith("error"));
        // Resetting entry 3 takes boostStrength from 8.0 back to 5.0, and the refused set leaves
        // boostGasCost at 10.
        run("config reset 3", "config save");
        assertEquals(10, MobilityPlusConfigManager.CONFIG.boostGasCost);
        assertEquals(5.0, MobilityPlusConfigManager.CONFIG.boostStrength);
    }

    @Test
    void aSavedConfigLoadsBack() {
        MobilityPlusConfigManager.CONFIG.boostsUseGas = false;
        MobilityPlusConfigManager.CONFIG.boostStrength = 3.25;
        MobilityPlusConfigManager.save();
        // CONFIG is replaced first, so the asserted values can only come from the file.
        MobilityPlusConfigManager.CONFIG = new MobilityPlusConfig();
        MobilityPlusConfigManager.load();
        assertFalse(MobilityPlusConfigManager.CONFIG.boostsUseGas);
        assertEquals(3.25, MobilityPlusConfigManager.CONFIG.boostStrength);
    }

    @Test
    void aMissingFileIsWrittenWithTheDefaultsAndAnUnreadableOneLeavesThem() throws IOException {
        Files.deleteIfExists(FILE);
        MobilityPlusConfigManager.load();
        assertTrue(Files.readString(FILE).contains("\"boostGasCost\": 10"));

        // This file stops mid-object, so parsing fails and load keeps its fresh defaults over the
        // 50 put in CONFIG.
        Files.writeString(FILE, "{ \"boostGasCost\": 50, \"boostStrength\": ");
        MobilityPlusConfigManager.CONFIG.boostGasCost = 50;
        MobilityPlusConfigManager.load();
        assertEquals(10, MobilityPlusConfigManager.CONFIG.boostGasCost);
    }
}
