// Stand-in for the host's class.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;

public final class TicketType<T> {
    public static final TicketType<BlockPos> f_9447_ = new TicketType<>();
    public static final TicketType<ChunkPos> f_9445_ = new TicketType<>();
}
