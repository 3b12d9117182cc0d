package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Stand-in for Fabric API's ClientPlayNetworking. Sending encodes the payload with its registered
 * codec, decodes those bytes as the server would, and hands the result to the server's receiver.
 */
public final class ClientPlayNetworking {
    /** The server side of the connection, as its receivers see it; set by the game when it joins a world. */
    public static ServerPlayNetworking.Context connection;

    public static <T extends class_8710> void send(T payload) {
        @SuppressWarnings("unchecked")
        class_8710.class_9154<T> id = (class_8710.class_9154<T>) payload.method_56479();
        class_9139<? super class_2540, T> codec = PayloadTypeRegistry.playC2S().codec(id);
        if (codec == null) throw new IllegalArgumentException("Payload type not registered: " + id);

        ByteBuf bytes = Unpooled.buffer();
        codec.encode(new class_2540(bytes), payload);
        T received = codec.decode(new class_2540(bytes));

        ServerPlayNetworking.PlayPayloadHandler<T> receiver = ServerPlayNetworking.receiver(id);
        if (receiver != null && connection != null) receiver.receive(received, connection);
    }

    /** True while the server has a receiver for id. */
    public static boolean canSend(class_8710.class_9154<?> id) {
        return connection != null && ServerPlayNetworking.receiver(id) != null;
    }
}
