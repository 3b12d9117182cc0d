/*
 * Checks three things: each payload codec decodes what it encodes into the stated byte count, the
 * server side is up once GAME exists, and DaotBridge.getGas follows the gear.
 */
package com.alsavia.mobilityplus;

import static com.alsavia.mobilityplus.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.alsavia.mobilityplus.network.BoostPayload;
import com.alsavia.mobilityplus.network.MovementInputPayload;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.class_2540;
import net.minecraft.class_9139;

import org.junit.jupiter.api.Test;

class NetworkTest {

    private static <T> void assertRoundTrip(class_9139<class_2540, T> codec, T payload, int length) {
        ByteBuf bytes = Unpooled.buffer();
        codec.encode(new class_2540(bytes), payload);
        // Checking the count before decoding and the empty buffer after shows the codec writes no
        // extra bytes and leaves none unread.
        assertEquals(length, bytes.readableBytes());
        assertEquals(payload, codec.decode(new class_2540(bytes)));
        assertEquals(0, bytes.readableBytes());
    }

    @Test
    void payloadsDecodeToWhatWasEncoded() {
        assertRoundTrip(BoostPayload.CODEC, new BoostPayload(3), 4);
        assertRoundTrip(MovementInputPayload.CODEC, new MovementInputPayload(true, false, true, false, true, true, 1.5, -2.25, 1e9), 30);
    }

    @Test
    void theServerSideIsUpOnceTheModStarts() {
        assertNotNull(GAME);
        assertTrue(MobilityPlusRuntime.serverHasMobilityPlus());
    }

    @Test
    void getGasReadsTheGearsGas() {
        reset();
        run("gas 25");
        assertEquals(25, DaotBridge.getGas(player()));
        run("equip none");
        // Without gear, getGas gives 0 rather than the 25 set before.
        assertEquals(0, DaotBridge.getGas(player()));
    }
}
