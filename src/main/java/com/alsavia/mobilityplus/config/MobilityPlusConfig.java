package com.alsavia.mobilityplus.config;

public class MobilityPlusConfig {
    public boolean boostsUseGas = true;
    public int boostGasCost = 10;
    public int boostCooldownTicks = 20;
    public double boostStrength = 5.0;
    public boolean cinematicThirdPerson = true;

    // Mobility+ movement assist tuning
    public double verticalStrengthMultiplier = 1.0; // multiplies Mobility+ vertical acceleration only
    /**
     * The menu limits this to 1.0–20.0. Blitz mode allows 1.75× this, and the burst 1.8×.
     */
    public double speedCap = 4.5;                   // Mobility+ max movement speed
}
