package com.alsavia.mobilityplus.config;

import com.alsavia.mobilityplus.DAOTMobility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps the shared CONFIG and its file, mobilityplus.json in the game's config folder.
 */
public class MobilityPlusConfigManager {

    public static MobilityPlusConfig CONFIG = new MobilityPlusConfig();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("mobilityplus.json");
    }

    /**
     * A missing file is written with the defaults. A file that can't be read or parsed leaves the
     * defaults in place.
     */
    public static void load() {
        CONFIG = new MobilityPlusConfig();
        Path file = file();
        if (!Files.exists(file)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            MobilityPlusConfig loaded = GSON.fromJson(reader, MobilityPlusConfig.class);
            // An empty file parses to null.
            if (loaded != null) CONFIG = loaded;
        } catch (IOException | JsonParseException e) {
            DAOTMobility.LOGGER.error("Could not read {}, using the defaults", file, e);
        }
    }

    public static void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(CONFIG));
        } catch (IOException e) {
            DAOTMobility.LOGGER.error("Could not save {}", file, e);
        }
    }
}
