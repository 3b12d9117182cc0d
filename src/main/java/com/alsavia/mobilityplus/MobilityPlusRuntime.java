/*
 * Reports whether the connected server accepts the movement input payload, using Fabric's canSend
 * check for that payload's ID.
 */
package com.alsavia.mobilityplus;

import com.alsavia.mobilityplus.network.MovementInputPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class MobilityPlusRuntime {

    public static boolean serverHasMobilityPlus() {
        return ClientPlayNetworking.canSend(MovementInputPayload.ID);
    }
}
