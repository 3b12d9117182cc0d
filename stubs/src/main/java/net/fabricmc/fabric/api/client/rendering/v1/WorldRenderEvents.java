/*
 * Invoker passes context to listeners in registration order.
 */
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

/** Stand-in for Fabric API's WorldRenderEvents. */
public final class WorldRenderEvents {
    public static final Event<AfterEntities> AFTER_ENTITIES =
            new Event<>(listeners -> context -> listeners.forEach(listener -> listener.afterEntities(context)));

    public interface AfterEntities {
        void afterEntities(WorldRenderContext context);
    }
}
