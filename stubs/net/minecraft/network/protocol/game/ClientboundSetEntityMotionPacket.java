// Stand-in for the host's class.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record ClientboundSetEntityMotionPacket(int entityId, Vec3 motion) implements Packet<ClientGamePacketListener> {
    /**
     * Unlike the host, the motion is not clamped.
     */
    public ClientboundSetEntityMotionPacket(Entity entity) {
        this(entity.m_19879_(), entity.m_20184_());
    }
}
