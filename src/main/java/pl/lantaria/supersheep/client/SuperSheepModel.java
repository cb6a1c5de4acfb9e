/*
 * Builds the sheep's part tree in createBodyLayer and reads the same tree back by name in the
 * constructor, so part names and parents must match on both sides. Body is the only child of root.
 * Head, cape and the four legs hang off body, and the ears hang off head, so each pose is relative
 * to its parent. m_6973_ animates only from ageInTicks and ignores limb swing and head angles.
 * m_7695_ draws the whole tree from root.
 */
package pl.lantaria.supersheep.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import pl.lantaria.supersheep.SuperSheepEntity;
import pl.lantaria.supersheep.SuperSheepMod;

/**
 * Chubby, goofy Super Sheep model on a 64x64 texture.
 */
public final class SuperSheepModel extends HierarchicalModel<SuperSheepEntity> {
    /**
     * Registered in SuperSheepMod.ClientEvents and baked by SuperSheepRenderer; both sides must
     * use this same constant.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation(SuperSheepMod.MOD_ID, "super_owca"), "main");

    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart leftEar;
    private final ModelPart rightEar;
    private final ModelPart cape;
    private final ModelPart frontLeftLeg;
    private final ModelPart frontRightLeg;
    private final ModelPart hindLeftLeg;
    private final ModelPart hindRightLeg;

    /**
     * Each name passed to m_171324_ is a part created in createBodyLayer under the same parent:
     * ears under head, everything else under body. Renaming or re-parenting a part on only one
     * side breaks this lookup.
     */
    public SuperSheepModel(final ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.head = this.body.m_171324_("head");
        this.leftEar = this.head.m_171324_("left_ear");
        this.rightEar = this.head.m_171324_("right_ear");
        this.cape = this.body.m_171324_("cape");
        this.frontLeftLeg = this.body.m_171324_("front_left_leg");
        this.frontRightLeg = this.body.m_171324_("front_right_leg");
        this.hindLeftLeg = this.body.m_171324_("hind_left_leg");
        this.hindRightLeg = this.body.m_171324_("hind_right_leg");
    }

    public static LayerDefinition createBodyLayer() {
        final MeshDefinition mesh = new MeshDefinition();
        final PartDefinition root = mesh.m_171576_();

        // The body box spans z from -8 to 8, and all child poses below are offsets from this
        // part's pose.
        final PartDefinition body = root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 0).m_171488_(-4.0F, -4.0F, -8.0F, 8.0F, 8.0F, 16.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 12.0F, 0.0F));

        // Three boxes share one part: a 6x6x7 core, a slightly larger shell with 0.15 deformation,
        // and a 1-deep plate at z -7.8. The pose at z -8 puts the head at the body's front face.
        final PartDefinition head = body.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-3.0F, -4.0F, -7.0F, 6.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 32).m_171488_(-3.5F, -4.5F, -7.5F, 7.0F, 7.0F, 8.0F, new CubeDeformation(0.15F))
                        .m_171514_(32, 32).m_171488_(-3.5F, -3.5F, -7.8F, 7.0F, 4.0F, 1.0F, new CubeDeformation(0.05F)),
                PartPose.m_171419_(0.0F, -1.0F, -8.0F));

        // The ears mirror each other. The left box extends from x 0 to 3 and the right from -3 to
        // 0, and their rotations have opposite signs. m_6973_ overwrites the z rotation every
        // frame, starting from these same ±0.25 values.
        head.m_171599_("left_ear",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 28).m_171481_(0.0F, -1.0F, -1.0F, 3.0F, 2.0F, 1.0F),
                PartPose.m_171423_(3.2F, -2.5F, -3.5F, 0.0F, -0.25F, 0.25F));

        head.m_171599_("right_ear",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 28).m_171481_(-3.0F, -1.0F, -1.0F, 3.0F, 2.0F, 1.0F),
                PartPose.m_171423_(-3.2F, -2.5F, -3.5F, 0.0F, 0.25F, -0.25F));

        // Flowing banner-like cape on top of the back.
        body.m_171599_("cape",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 47).m_171488_(-5.0F, -1.0F, 0.0F, 10.0F, 1.0F, 16.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, -4.6F, -6.0F));

        // Leg boxes are 12 deep along z: the front pair runs from -12 to 0 and the hind pair from
        // 0 to 12. The legs therefore extend forward and backward from the body rather than
        // downward.
        body.m_171599_("front_left_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 16).m_171481_(-1.5F, -1.5F, -12.0F, 3.0F, 3.0F, 12.0F),
                PartPose.m_171419_(4.5F, 1.0F, -6.0F));
        body.m_171599_("front_right_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 16).m_171481_(-1.5F, -1.5F, -12.0F, 3.0F, 3.0F, 12.0F),
                PartPose.m_171419_(-4.5F, 1.0F, -6.0F));
        body.m_171599_("hind_left_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 16).m_171481_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 12.0F),
                PartPose.m_171419_(3.5F, 1.0F, 6.0F));
        body.m_171599_("hind_right_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 16).m_171481_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 12.0F),
                PartPose.m_171419_(-3.5F, 1.0F, 6.0F));

        // Must agree with the 64x64 texture; the UV offsets above, up to (0, 47) with a 16-deep
        // cape, fit inside it.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    /**
     * Exposes the stored root as the base of the hierarchy.
     */
    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    /**
     * Called each frame before rendering. Every value it sets depends only on ageInTicks, so all
     * sheep with the same age pose alike.
     */
    @Override
    public void m_6973_(final SuperSheepEntity entity, final float limbSwing, final float limbSwingAmount,
                        final float ageInTicks, final float netHeadYaw, final float headPitch) {
        // Cloth flutter: gentle billow + a subtle sideways flap.
        float cloth = Math.max(0.0F, Mth.m_14031_(ageInTicks * 0.55F) * 0.12F + Mth.m_14031_(ageInTicks * 1.1F) * 0.04F);
        // Math.max above keeps cloth at zero or more, so the cape's f_104203_ is never above
        // -0.16; billow swings its f_104205_ by at most 0.04 either way.
        float billow = Mth.m_14089_(ageInTicks * 0.4F) * 0.04F;
        
        this.cape.f_104203_ = -0.16F - cloth;
        this.cape.f_104205_ = billow;
        this.cape.f_104204_ = 0.0F;

        // No head turning — keep things dead simple and upright.
        this.head.f_104204_ = 0.0F;
        // Both head angles are reset every frame, so netHeadYaw and headPitch never reach the
        // model.
        this.head.f_104203_ = 0.0F;

        // Uses the same 0.55 factor as the first cloth term, so the ears and cape move in step.
        // Subtracting on the right ear keeps the two mirrored.
        float earFlap = Mth.m_14031_(ageInTicks * 0.55F) * 0.08F;
        this.leftEar.f_104205_ = 0.25F + earFlap;
        this.rightEar.f_104205_ = -0.25F - earFlap;

        // Calm idle leg shimmer instead of walking animations.
        float legFlutter = Mth.m_14031_(ageInTicks * 0.35F) * 0.03F;
        this.frontLeftLeg.f_104204_ = 0.08F + legFlutter;
        this.frontRightLeg.f_104204_ = -0.08F - legFlutter;
        this.frontLeftLeg.f_104203_ = -legFlutter;
        this.frontRightLeg.f_104203_ = -legFlutter;
    }

    /**
     * Draws the entire tree from root with the given light, overlay and color.
     */
    @Override
    public void m_7695_(final PoseStack poseStack, final VertexConsumer buffer, final int packedLight,
                        final int packedOverlay, final float red, final float green, final float blue, final float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
