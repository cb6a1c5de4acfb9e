package pl.lantaria.supersheep.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import pl.lantaria.supersheep.SuperSheepEntity;
import pl.lantaria.supersheep.SuperSheepMod;

/**
 * The mod's channel: StartPiloting and StopPiloting go from the server to the pilot's client, and
 * the client sends a Steer message back on every piloting tick.
 */
public final class SuperSheepNetwork {
    /**
     * Both sides below accept only this exact string, so change it whenever a message layout or
     * the registration order changes.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(SuperSheepMod.MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    private SuperSheepNetwork() {
    }

    /**
     * Ids are handed out in call order (0, 1, 2) and only the id travels with a message, so both
     * sides must register the same messages in the same order.
     */
    public static void register() {
        int id = 0;
        CHANNEL.registerMessage(id++, StartPilotingPacket.class, StartPilotingPacket::encode,
                StartPilotingPacket::decode, StartPilotingPacket::handle);
        CHANNEL.registerMessage(id++, StopPilotingPacket.class, StopPilotingPacket::encode,
                StopPilotingPacket::decode, StopPilotingPacket::handle);
        CHANNEL.registerMessage(id++, SteerPacket.class, SteerPacket::encode,
                SteerPacket::decode, SteerPacket::handle);
    }

    /**
     * Server to client: the sheep with this entity id has just been launched with this player on it.
     */
    public record StartPilotingPacket(int entityId) {
        private void encode(final FriendlyByteBuf buf) {
            buf.writeInt(this.entityId);
        }

        private static StartPilotingPacket decode(final FriendlyByteBuf buf) {
            return new StartPilotingPacket(buf.readInt());
        }

        private void handle(final Supplier<NetworkEvent.Context> context) {
            // Client-bound work is queued onto the game thread rather than run on the network
            // thread.
            context.get().enqueueWork(() -> SuperSheepMod.ClientForgeEvents.startPiloting(this.entityId));
            // Marked handled at once; the queued work runs later.
            context.get().setPacketHandled(true);
        }
    }

    /**
     * Server to client: the flight is over and the pilot is back.
     */
    public record StopPilotingPacket() {
        private void encode(final FriendlyByteBuf buf) {
            // No fields.
        }

        private static StopPilotingPacket decode(final FriendlyByteBuf buf) {
            return new StopPilotingPacket();
        }

        private void handle(final Supplier<NetworkEvent.Context> context) {
            context.get().enqueueWork(SuperSheepMod.ClientForgeEvents::stopPiloting);
            context.get().setPacketHandled(true);
        }
    }

    /**
     * Client to server: the pilot's look, throttle (-1, 0 or 1) and detonate key. The server applies
     * it only to a Super Sheep whose pilot is the sender.
     */
    public record SteerPacket(int entityId, float yaw, float pitch, float throttle, boolean detonate) {
        /**
         * Field order here must match the reads in decode.
         */
        private void encode(final FriendlyByteBuf buf) {
            buf.writeInt(this.entityId);
            buf.writeFloat(this.yaw);
            buf.writeFloat(this.pitch);
            buf.writeFloat(this.throttle);
            buf.writeBoolean(this.detonate);
        }

        private static SteerPacket decode(final FriendlyByteBuf buf) {
            // Java evaluates constructor arguments left to right, so the reads follow the order
            // the fields were written in encode.
            return new SteerPacket(buf.readInt(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readBoolean());
        }

        private void handle(final Supplier<NetworkEvent.Context> context) {
            context.get().enqueueWork(() -> {
                final ServerPlayer sender = context.get().getSender();
                // A stale id, an entity of another type, or a sender who is not the pilot drops
                // the message silently; a null pilot UUID never matches.
                if (sender.m_9236_().m_6815_(this.entityId) instanceof SuperSheepEntity sheep
                        && sender.m_20148_().equals(sheep.getPilotUUID())) {
                    // Detonate wins: the look and throttle in the same message are then ignored.
                    if (this.detonate) {
                        sheep.detonate();
                    } else {
                        sheep.updateSteering(this.yaw, this.pitch, this.throttle);
                    }
                }
            });
            context.get().setPacketHandled(true);
        }
    }
}
