/*
 * Holds the latest movement input per player UUID, written, read and removed by the server's
 * payload handlers.
 */
package com.alsavia.mobilityplus.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ServerMovementInputState {

    /**
     * A plain HashMap, so set replaces any earlier input for the same UUID, and get returns null
     * for unknown players.
     */
    private static final Map<UUID, MovementInputPayload> INPUTS = new HashMap<>();

    public static void set(UUID uuid, MovementInputPayload input) {
        INPUTS.put(uuid, input);
    }

    public static MovementInputPayload get(UUID uuid) {
        return INPUTS.get(uuid);
    }

    public static void clear(UUID uuid) {
        INPUTS.remove(uuid);
    }
}
