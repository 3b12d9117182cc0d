package net.fabricmc.loader.impl;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** Stand-in for Fabric Loader. */
public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    @Override
    public Path getConfigDir() {
        return Path.of("config");
    }
}
