/*
 * Draws SuperSheepEntity with a SuperSheepModel baked from LAYER_LOCATION and one fixed texture.
 * Nothing is drawn once the sheep is detonated. After the base setup rotations, the pose is
 * pitched and banked about a point 0.75 above the entity origin.
 */
package pl.lantaria.supersheep.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import pl.lantaria.supersheep.SuperSheepEntity;
import pl.lantaria.supersheep.SuperSheepMod;

public final class SuperSheepRenderer extends LivingEntityRenderer<SuperSheepEntity, SuperSheepModel> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation(SuperSheepMod.MOD_ID, "textures/entity/super_sheep.png");

    public SuperSheepRenderer(final EntityRendererProvider.Context context) {
        // The third argument is the shadow radius.
        super(context, new SuperSheepModel(context.m_174023_(SuperSheepModel.LAYER_LOCATION)), 0.7F);
    }

    @Override
    public ResourceLocation m_5478_(final SuperSheepEntity entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(final SuperSheepEntity entity, final float entityYaw, final float partialTicks,
                        final PoseStack poseStack, final MultiBufferSource buffer, final int packedLight) {
        // Fully invisible during the detonation "death render" state.
        if (entity.isDetonated()) {
            // Returning before super means no part of the base render runs for a detonated sheep.
            return;
        }
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    protected void m_7523_(final SuperSheepEntity entity, final PoseStack poseStack,
                           final float ageInTicks, final float rotationYaw, final float partialTicks) {
        super.m_7523_(entity, poseStack, ageInTicks, rotationYaw, partialTicks);

        // This translation and the one at the end must stay paired, so that both rotations pivot
        // 0.75 above the origin instead of at the feet.
        poseStack.m_85837_(0.0, 0.75D, 0.0);

        // Tilt the model by its pitch to show climbs and dives
        final float pitch = entity.m_5686_(partialTicks);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-pitch));

        // Bank the belly into hard turns for superhero agility
        final float yawDelta = Mth.m_14177_(entity.m_146908_() - entity.f_19859_);
        // For example, a yaw change of 4° banks the model 14°, while a change of 12° gives 42°,
        // which the -35..35 bounds cap at 35°.
        final float roll = Mth.m_14036_(yawDelta * 3.5F, -35.0F, 35.0F);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(-roll));

        poseStack.m_85837_(0.0, -0.75D, 0.0);
    }
}
