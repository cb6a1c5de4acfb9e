// Stand-in for the host's class.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.LivingEntity;

@FunctionalInterface
public interface EntityRendererProvider<T extends LivingEntity> {
    LivingEntityRenderer<T, ?> create(Context context);

    final class Context {
        private final Map<ModelLayerLocation, LayerDefinition> layers;

        /** The layers registered through RegisterLayerDefinitions. */
        public Context(Map<ModelLayerLocation, LayerDefinition> layers) {
            this.layers = layers;
        }

        public ModelPart m_174023_(ModelLayerLocation location) {
            final LayerDefinition layer = this.layers.get(location);
            if (layer == null) {
                throw new IllegalArgumentException("No model layer registered for " + location);
            }
            return layer.bakeRoot();
        }
    }
}
