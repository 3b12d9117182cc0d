package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

/** Stand-in for Fabric API's ClientTickEvents. */
public final class ClientTickEvents {
    /**
     * Fabric also has END_CLIENT_TICK, absent here.
     */
    public static final Event<StartTick> START_CLIENT_TICK =
            new Event<>(listeners -> client -> listeners.forEach(listener -> listener.onStartTick(client)));

    public interface StartTick {
        void onStartTick(class_310 client);
    }
}
