// Stand-in for the host's class.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.ChunkPos;

/** Keeps the region tickets as (type, chunk, level, value) entries. */
public final class ServerChunkCache {
    public final List<List<Object>> tickets = new ArrayList<>();

    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value) {
        this.tickets.add(List.of(type, pos, distance, value));
    }

    public <T> void m_8438_(TicketType<T> type, ChunkPos pos, int distance, T value) {
        this.tickets.remove(List.of(type, pos, distance, value));
    }
}
