// Stand-in for the host's class.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
