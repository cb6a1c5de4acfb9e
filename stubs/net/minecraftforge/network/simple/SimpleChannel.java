// Stand-in for the host's class.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Each message goes through its encoder and decoder, and its handler runs on the other side at
 * once: on the client for send, on the server for sendToServer.
 */
public final class SimpleChannel {
    private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    /**
     * The index is ignored, and a class registered twice replaces its codec, whereas Forge tags
     * each message with its index.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        this.codecs.put(type, new Codec<>(encoder, decoder, handler));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        target.player().f_8906_.sent.add(this.deliver(message, new NetworkEvent.Context(null)));
    }

    public <M> void sendToServer(M message) {
        this.deliver(message, new NetworkEvent.Context(Minecraft.m_91087_().serverPlayer));
    }

    @SuppressWarnings("unchecked")
    private <M> M deliver(M message, NetworkEvent.Context context) {
        final Codec<M> codec = (Codec<M>) this.codecs.get(message.getClass());
        if (codec == null) {
            throw new IllegalArgumentException("Message not registered: " + message.getClass().getName());
        }
        // No index byte is written before the message, unlike Forge.
        final FriendlyByteBuf buffer = new FriendlyByteBuf();
        codec.encoder().accept(message, buffer);
        final M received = codec.decoder().apply(buffer);
        codec.handler().accept(received, () -> context);
        return received;
    }
}
