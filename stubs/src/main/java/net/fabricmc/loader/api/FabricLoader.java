package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;

/** Stand-in for Fabric Loader's API. */
public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /** The game's config folder: config in the working directory. */
    Path getConfigDir();

    /** A new instance of each class named under key in the mods' fabric.mod.json, in class-path order. */
    <T> List<T> getEntrypoints(String key, Class<T> type);
}
