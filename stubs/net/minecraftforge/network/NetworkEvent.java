// Stand-in for the host's class.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public final class NetworkEvent {

    public static final class Context {
        @Nullable
        private final ServerPlayer sender;

        public Context(@Nullable ServerPlayer sender) {
            this.sender = sender;
        }

        /** The game thread is the only thread here, so the work runs at once. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        @Nullable
        public ServerPlayer getSender() {
            return this.sender;
        }

        public void setPacketHandled(boolean handled) {
            // Nothing waits on it without real networking.
        }
    }
}
