// Stand-in for the host's class.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    private final Map<String, ModelPart> children;

    /**
     * Only rotations come from the pose here; the host's part also keeps its offset.
     */
    public ModelPart(Map<String, ModelPart> children, PartPose pose) {
        this.children = children;
        this.f_104203_ = pose.xRot();
        this.f_104204_ = pose.yRot();
        this.f_104205_ = pose.zRot();
    }

    public ModelPart m_171324_(String name) {
        final ModelPart child = this.children.get(name);
        if (child == null) {
            throw new NoSuchElementException("No model part named " + name);
        }
        return child;
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        // No rendering in the stand-in.
    }
}
