/*
 * Registers two server receivers, each deferring its work to context.server().execute and first
 * requiring MobilityPlusUtil.hasOdmGear. The first turns a BoostPayload direction into a velocity
 * change, which may spend gas through DaotBridge. The second stores each player's
 * MovementInputPayload in ServerMovementInputState keyed by method_5667. That stored input is
 * cleared when gear is missing and left unchanged when a hooked payload has non-finite
 * coordinates.
 */
package com.alsavia.mobilityplus.network;

import com.alsavia.mobilityplus.DaotBridge;
import com.alsavia.mobilityplus.MobilityPlusUtil;
import com.alsavia.mobilityplus.config.MobilityPlusConfigManager;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_3222;

public class MobilityPlusServerNetworking {

  private static final double UPWARD_ASSIST = 0.12D;
  private static final double SIDE_UPWARD_BOOST = 0.42D;

  public static void register() {

    ServerPlayNetworking.registerGlobalReceiver(
            BoostPayload.ID,
            (payload, context) -> {

              var player = context.player();

              context.server().execute(() -> {

                if (!MobilityPlusUtil.hasOdmGear(player)) return;

                int gasCost = MobilityPlusConfigManager.CONFIG.boostGasCost;
                // Because of short-circuit order, consumeGas runs only when method_7337,
                // method_7325 and the gas-disabled check all fail, so no gas is taken in the other
                // cases.
                boolean allowedToBoost =
                        player.method_7337() ||
                        player.method_7325() ||
                        !MobilityPlusConfigManager.CONFIG.boostsUseGas ||
                        DaotBridge.consumeGas(player, gasCost);

                if (!allowedToBoost) return;

                applyBoost(player, payload.direction());
              });
            }
    );

    ServerPlayNetworking.registerGlobalReceiver(
            MovementInputPayload.ID,
            (payload, context) -> {

              var player = context.player();

              context.server().execute(() -> {

                if (!MobilityPlusUtil.hasOdmGear(player)) {
                  ServerMovementInputState.clear(player.method_5667());
                  return;
                }

                // A hooked payload with NaN or infinite coordinates is dropped, which leaves the
                // previously stored input in place.
                if (payload.hasHook() && !hasFiniteHook(payload)) return;

                ServerMovementInputState.set(
                        player.method_5667(),
                        payload
                );
              });
            }
    );
  }

  private static boolean hasFiniteHook(MovementInputPayload payload) {
    return Double.isFinite(payload.hookX())
            && Double.isFinite(payload.hookY())
            && Double.isFinite(payload.hookZ());
  }

  private static void applyBoost(class_3222 player, int direction) {
    double boostStrength = MobilityPlusConfigManager.CONFIG.boostStrength;

    // Direction 0 pushes along the look and 1 against it; 2 goes sideways with side -1, and any
    // other value goes sideways with side 1.
    if (direction == 0 || direction == 1) {
      boolean forwardBoost = direction == 0;
      class_243 look = player.method_5828(1.0F).method_1029();
      // Tilts the unit look upward, then renormalizes it: (1,0,0) becomes about (0.993,0.119,0).
      look = new class_243(look.field_1352, look.field_1351 + UPWARD_ASSIST, look.field_1350).method_1029();
      class_243 boost = look.method_1021(forwardBoost ? boostStrength : -boostStrength);

      player.method_18799(player.method_18798().method_1019(boost));
      player.field_6037 = true;
      return;
    }

    int side = direction == 2 ? -1 : 1;
    class_243 forward = player.method_5828(1.0F);
    // Gives a perpendicular in the x-z plane: forward (0,0,1) yields (-1,0,0).
    class_243 right = new class_243(-forward.field_1350, 0, forward.field_1352).method_1029();
    class_243 horizontal = right
            .method_1021(side)
            .method_1019(forward.method_1021(0.25D))
            .method_1029()
            .method_1021(boostStrength);

    class_243 current = player.method_18798();
    // Vertical speed is raised to at least 0.42, but a faster upward value is kept; the Y part of
    // horizontal is never used.
    double newY = Math.max(current.field_1351, SIDE_UPWARD_BOOST);

    player.method_18800(
            current.field_1352 + horizontal.field_1352,
            newY,
            current.field_1350 + horizontal.field_1350
    );

    player.field_6037 = true;
  }
}
