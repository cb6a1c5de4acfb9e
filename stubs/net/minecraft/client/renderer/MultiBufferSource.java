// Stand-in for the host's class.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.resources.ResourceLocation;

/** The host picks a buffer by render type; here the render type is its texture. */
@FunctionalInterface
public interface MultiBufferSource {
    VertexConsumer getBuffer(ResourceLocation texture);
}
