// Stand-in for the host's class.
package com.mojang.blaze3d.vertex;

/** Nothing is drawn here, so a buffer only stands for the render target a model is given. */
public interface VertexConsumer {
}
