// Stand-in for the host's class.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends HierarchicalModel<T>> {
    protected final M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        this.model = model;
    }

    public M getModel() {
        return this.model;
    }

    public abstract ResourceLocation m_5478_(T entity);

    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        final float bodyYaw = entity.f_20884_ + partialTicks * Mth.m_14177_(entity.f_20883_ - entity.f_20884_);
        final float ageInTicks = entity.f_19797_ + partialTicks;
        this.m_7523_(entity, poseStack, ageInTicks, bodyYaw, partialTicks);
        // Limb swing and amount are always zero here; the host takes them from the entity's walk
        // animation.
        this.model.m_6973_(entity, 0.0F, 0.0F, ageInTicks, entity.f_20885_ - bodyYaw, entity.m_5686_(partialTicks));
        // The overlay is always zero here.
        this.model.m_7695_(poseStack, buffer.getBuffer(this.m_5478_(entity)), packedLight, 0, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.popPose();
    }

    protected void m_7523_(T entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180.0F - rotationYaw)));
    }
}
