// Stand-in for the host's class.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;

public final class TicketType<T> {
    public static final TicketType<BlockPos> f_9447_ = new TicketType<>();
}
