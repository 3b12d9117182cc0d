/*
 * Builds the Mod Menu configuration screen with Cloth Config. Each time the screen opens, the
 * factory lambda creates a builder whose entries start from the current fields of
 * MobilityPlusConfigManager.CONFIG. Each entry's save consumer writes its edited value back into
 * that same shared object, and the builder's saving runnable calls MobilityPlusConfigManager.save
 * to persist it. Every default value matches the field initializer in MobilityPlusConfig, so
 * resetting an entry restores the initial setting.
 */
package com.alsavia.mobilityplus.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;

import net.minecraft.class_2561;

public class MobilityPlusModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The lambda runs once per screen open, so the start values show CONFIG as it is at that
        // moment, not as it was when the mod loaded.
        return parent -> {
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43470("DAOT: Mobility+ Config"))
                    .setSavingRunnable(MobilityPlusConfigManager::save);

            ConfigCategory gameplay = builder.getOrCreateCategory(class_2561.method_43470("Gameplay"));

            gameplay.addEntry(builder.entryBuilder()
                    .startBooleanToggle(class_2561.method_43470("Boosts Use Gas"), MobilityPlusConfigManager.CONFIG.boostsUseGas)
                    .setDefaultValue(true)
                    .setTooltip(class_2561.method_43470("If enabled, aerial boosts consume DAOT ODM gas."))
                    .setSaveConsumer(value -> MobilityPlusConfigManager.CONFIG.boostsUseGas = value)
                    .build());

            // The slider keeps the cost within 0 to 100 inclusive.
            gameplay.addEntry(builder.entryBuilder()
                    .startIntSlider(class_2561.method_43470("Boost Gas Cost"), MobilityPlusConfigManager.CONFIG.boostGasCost, 0, 100)
                    .setDefaultValue(10)
                    .setTooltip(class_2561.method_43470("How much DAOT gas each boost consumes."))
                    .setSaveConsumer(value -> MobilityPlusConfigManager.CONFIG.boostGasCost = value)
                    .build());

            gameplay.addEntry(builder.entryBuilder()
                    .startDoubleField(class_2561.method_43470("Boost Strength"), MobilityPlusConfigManager.CONFIG.boostStrength)
                    .setDefaultValue(5.0)
                    .setMin(0.0)
                    .setMax(20.0)
                    .setTooltip(class_2561.method_43470("How powerful aerial boosts are."))
                    .setSaveConsumer(value -> MobilityPlusConfigManager.CONFIG.boostStrength = value)
                    .build());

            gameplay.addEntry(builder.entryBuilder()
                    .startBooleanToggle(class_2561.method_43470("Cinematic Third Person"), MobilityPlusConfigManager.CONFIG.cinematicThirdPerson)
                    .setDefaultValue(true)
                    .setTooltip(class_2561.method_43470("Enables the custom third-person camera distance/FOV behavior."))
                    .setSaveConsumer(value -> MobilityPlusConfigManager.CONFIG.cinematicThirdPerson = value)
                    .build());

            // This value scales only the forward/back push in the vertical swing handler, where
            // verticalBoost = (1.8 + min(speed * 0.2, 0.6)) * (0.6 + 0.4 * lockBlend) *
            // multiplier. A value of 0 removes that push, and 5.0 makes it five times stronger.
            gameplay.addEntry(builder.entryBuilder()
                    .startDoubleField(class_2561.method_43470("Vertical Physics Strength"), MobilityPlusConfigManager.CONFIG.verticalStrengthMultiplier)
                    .setDefaultValue(1.0)
                    .setMin(0.0)
                    .setMax(5.0)
                    .setTooltip(class_2561.method_43470("Multiplier for Mobility+ vertical movement assist."))
                    .setSaveConsumer(value -> MobilityPlusConfigManager.CONFIG.verticalStrengthMultiplier = value)
                    .build());

            // The swing handler raises this cap by 1.75 in blitz mode, and the hard-cast burst
            // uses 1.8 times it. The default 4.5 therefore allows about 7.875 and 8.1. The minimum
            // of 1.0 keeps every derived cap positive.
            gameplay.addEntry(builder.entryBuilder()
                    .startDoubleField(class_2561.method_43470("Speed Cap"), MobilityPlusConfigManager.CONFIG.speedCap)
                    .setDefaultValue(4.5)
                    .setMin(1.0)
                    .setMax(20.0)
                    .setTooltip(class_2561.method_43470("Maximum speed for Mobility+ server-side boosted movement."))
                    .setSaveConsumer(value -> MobilityPlusConfigManager.CONFIG.speedCap = value)
                    .build());

            return builder.build();
        };
    }
}
