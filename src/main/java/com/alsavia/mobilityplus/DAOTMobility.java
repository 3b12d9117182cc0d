/*
 * Mod entry point: registers both client-to-server payload types with their codecs, then runs the
 * server networking setup, then loads the config.
 */
package com.alsavia.mobilityplus;

import com.alsavia.mobilityplus.config.MobilityPlusConfigManager;
import com.alsavia.mobilityplus.network.BoostPayload;
import com.alsavia.mobilityplus.network.MobilityPlusServerNetworking;
import com.alsavia.mobilityplus.network.MovementInputPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DAOTMobility implements ModInitializer {

	public static final String MOD_ID = "mobilityplus";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// 1. Register Networking
		PayloadTypeRegistry.playC2S().register(BoostPayload.ID, BoostPayload.CODEC);
		// Both payload types are registered before MobilityPlusServerNetworking.register runs.
		PayloadTypeRegistry.playC2S().register(MovementInputPayload.ID, MovementInputPayload.CODEC);
		MobilityPlusServerNetworking.register();

		// 2. Load the Configuration
		MobilityPlusConfigManager.load();
	}
}
