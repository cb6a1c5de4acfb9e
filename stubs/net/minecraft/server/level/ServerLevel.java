// Stand-in for the host's class.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final ServerChunkCache chunkSource = new ServerChunkCache();

    public ServerLevel() {
        super(false);
    }

    /**
     * Returns count; the host counts the players sent particles.
     */
    public int m_8767_(Object particle, double x, double y, double z, int count,
                       double xDist, double yDist, double zDist, double speed) {
        this.particles.add(particle);
        return count;
    }

    public ServerChunkCache m_7726_() {
        return this.chunkSource;
    }
}
