// Stand-in for the host's class.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

/** A player's connection: keeps what is sent to that player, vanilla packets and mod messages. */
public final class ServerGamePacketListenerImpl {
    public final List<Object> sent = new ArrayList<>();

    public void m_9829_(Packet<?> packet) {
        this.sent.add(packet);
    }
}
