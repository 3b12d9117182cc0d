/*
 * Client entry point that wires per-tick work and rendering. At the start of each client tick, a
 * player who passes MobilityPlusUtil's gear check sends five key states and an optional hook
 * target to the server. If VerticalOdmMovementHandler's own check also passes, the boost and
 * vertical movement handlers then run. It also registers two HUD renderers and draws the boost
 * shockwave after entities during world rendering.
 */
package com.alsavia.mobilityplus;

import com.alsavia.mobilityplus.network.MovementInputPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_243;

public class DAOTMobilityClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {

        /* =======================
           CLIENT TICK
           ======================= */

        ClientTickEvents.START_CLIENT_TICK.register(client -> {

            if (client.field_1724 == null) return;

            // The input packet goes out on every tick while this check passes, whether or not any
            // key changed.
            if (MobilityPlusUtil.hasOdmGear(client.field_1724)) {

                /* Get hook target from DAOT */
                class_243 hookTarget = getHookTarget();

                // When no hook target is found, the flag is false and all three coordinates are
                // sent as 0.
                ClientPlayNetworking.send(
                        new MovementInputPayload(
                                client.field_1690.field_1894.method_1434(),
                                client.field_1690.field_1881.method_1434(),
                                client.field_1690.field_1913.method_1434(),
                                client.field_1690.field_1849.method_1434(),
                                client.field_1690.field_1867.method_1434(),

                                /* hook data */
                                hookTarget != null,
                                hookTarget != null ? hookTarget.field_1352 : 0,
                                hookTarget != null ? hookTarget.field_1351 : 0,
                                hookTarget != null ? hookTarget.field_1350 : 0
                        )
                );
            }

            // A separate gear check gates the two handler ticks below.
            if (!VerticalOdmMovementHandler.hasOdmGear(client.field_1724)) return;

            BoostHandler.tick(client);
            VerticalOdmMovementHandler.tick(client);
        });

        /* =======================
           RENDERING
           ======================= */

        BoostHudRenderer.register();
        SpeedLinesRenderer.register();

        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            BoostShockwaveWorld.render(context.matrixStack(), context.consumers());
        });
    }
    /**
     * Returns the midpoint when both hooks are active, the active hook's position when only one
     * is, and null otherwise or if any bridge call throws. Example: hooks at (0,10,0) and (4,10,2)
     * give (2,10,1).
     */
    private static class_243 getHookTarget() {
        try {
            Object left = DaotBridge.getLeftHook();
            Object right = DaotBridge.getRightHook();

            class_243 leftPos = null;
            class_243 rightPos = null;

            if (DaotBridge.isActive(left)) {
                leftPos = DaotBridge.getPos(left);
            }

            if (DaotBridge.isActive(right)) {
                rightPos = DaotBridge.getPos(right);
            }

            // midpoint if both
            if (leftPos != null && rightPos != null) {
                return leftPos.method_1019(rightPos).method_1021(0.5);
            }

            if (leftPos != null) return leftPos;
            if (rightPos != null) return rightPos;

            return null;

        } catch (Throwable t) {
            return null;
        }
    }
}
