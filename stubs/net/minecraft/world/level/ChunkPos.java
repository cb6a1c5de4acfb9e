// Stand-in for the host's class.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;

public record ChunkPos(int x, int z) {
    public ChunkPos(BlockPos pos) {
        this(SectionPos.m_123171_(pos.x()), SectionPos.m_123171_(pos.z()));
    }
}
