// Stand-in for the host's class.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static final class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final Map<ModelLayerLocation, LayerDefinition> layers;

        public RegisterLayerDefinitions(Map<ModelLayerLocation, LayerDefinition> layers) {
            this.layers = layers;
        }

        public void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> layer) {
            // This calls the supplier at once; Forge stores it and calls it later.
            this.layers.put(location, layer.get());
        }
    }

    public static final class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> renderers;

        public RegisterRenderers(Map<EntityType<?>, EntityRendererProvider<?>> renderers) {
            this.renderers = renderers;
        }

        public <T extends LivingEntity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            this.renderers.put(type, provider);
        }
    }
}
