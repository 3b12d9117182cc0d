package com.alsavia.mobilityplus.config;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MobilityPlusConfigManagerTest {

    @Test
    void aSavedConfigLoadsBack() {
        MobilityPlusConfigManager.CONFIG.boostsUseGas = false;
        MobilityPlusConfigManager.CONFIG.boostStrength = 3.25;
        MobilityPlusConfigManager.save();
        MobilityPlusConfigManager.CONFIG = new MobilityPlusConfig();
        MobilityPlusConfigManager.load();
        assertFalse(MobilityPlusConfigManager.CONFIG.boostsUseGas);
        assertEquals(3.25, MobilityPlusConfigManager.CONFIG.boostStrength);
    }
}
