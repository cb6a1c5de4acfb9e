// Stand-in for the host's class.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** Holds its entities and keeps the sounds, particles and explosions asked of it, in order. */
public class Level {
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<Object> particles = new ArrayList<>();
    public final List<Vec3> explosions = new ArrayList<>();

    public Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    /** One game tick: each entity that rides nothing ticks, then its passengers tick and are placed. */
    public void tick() {
        for (Entity entity : List.copyOf(this.entities)) {
            if (!entity.m_213877_() && entity.m_20202_() == null) {
                entity.m_8119_();
                for (Entity passenger : List.copyOf(entity.getPassengers())) {
                    passenger.m_8119_();
                    entity.positionRider(passenger);
                }
            }
        }
    }

    /**
     * Adding the same entity twice lists it twice here; Minecraft refuses an entity whose UUID is
     * already present.
     */
    public boolean m_7967_(Entity entity) {
        return this.entities.add(entity);
    }

    @Nullable
    public Entity m_6815_(int id) {
        return this.entities.stream().filter(entity -> entity.m_19879_() == id).findFirst().orElse(null);
    }

    @Nullable
    public Player m_46003_(UUID uuid) {
        return this.entities.stream().filter(entity -> entity instanceof Player && entity.m_20148_().equals(uuid))
                .map(Player.class::cast).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        final List<T> found = new ArrayList<>();
        for (Entity entity : this.entities) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().intersects(box)
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return this.m_6443_(Entity.class, box, entity -> entity != except && filter.test(entity));
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        this.sounds.add(sound);
    }

    public void m_7106_(Object particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this.particles.add(particle);
    }

    public void m_254849_(@Nullable Entity source, double x, double y, double z, float radius,
                          ExplosionInteraction interaction) {
        // Only the centre is kept; radius and interaction are ignored, and nothing is damaged or
        // destroyed as it would be in Minecraft.
        this.explosions.add(new Vec3(x, y, z));
    }

    public enum ExplosionInteraction {
        MOB
    }
}
