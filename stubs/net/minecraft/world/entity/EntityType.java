// Stand-in for the host's class.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    final float width;
    final float height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T create(Level level) {
        return this.factory.create(this, level);
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The tracking range, like the update interval below and the category above, is ignored
         * here; Minecraft's builder keeps each of them on the built type.
         */
        public Builder<T> m_20702_(int clientTrackingRange) {
            return this;
        }

        public Builder<T> m_20717_(int updateInterval) {
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(this.factory, this.width, this.height);
        }
    }
}
