// Stand-in for the host's class.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public final class NetworkHooks {

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        // Carries only the entity id, with no spawn data.
        return new SpawnEntity(entity.m_19879_());
    }

    public record SpawnEntity(int entityId) implements Packet<ClientGamePacketListener> {
    }
}
