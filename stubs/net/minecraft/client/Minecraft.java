// Stand-in for the host's class.
package net.minecraft.client;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** The client of a single-player game; a run sets its player and level. */
public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable
    public Player f_91074_;
    @Nullable
    public Level f_91073_;
    public final Options f_91066_ = new Options();
    /** The integrated server's player for this client: the sender of what the client sends. */
    @Nullable
    public ServerPlayer serverPlayer;
    @Nullable
    private Entity cameraEntity;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    @Nullable
    public Entity m_91288_() {
        return this.cameraEntity != null ? this.cameraEntity : this.f_91074_;
    }

    public void m_91118_(@Nullable Entity entity) {
        this.cameraEntity = entity;
    }
}
