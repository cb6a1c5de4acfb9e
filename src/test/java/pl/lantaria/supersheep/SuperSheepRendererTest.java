/*
 * One frame is drawn for a sheep pitched 30 degrees at tick 10. The buffer source records the top
 * pose matrix each time a buffer is asked for. The test then checks the tilt and the animated
 * model parts, and that a detonated sheep asks for no buffer.
 */
package pl.lantaria.supersheep;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import pl.lantaria.supersheep.client.SuperSheepRenderer;

class SuperSheepRendererTest {
    @Test
    void drawsTheAnimatedSheepTiltedByPitchAndNothingOnceDetonated() {
        SuperSheepRenderer renderer = Fixture.renderer();
        SuperSheepEntity sheep = SuperSheepMod.SUPER_SHEEP.get().create(new Level(true));
        sheep.m_146926_(30.0F);
        // The old pitch is set equal to the current one, so the drawn pitch is 30 whatever the
        // partial tick is.
        sheep.f_19860_ = 30.0F;
        sheep.f_19797_ = 10;
        PoseStack poseStack = new PoseStack();
        List<Matrix4f> drawn = new ArrayList<>();
        MultiBufferSource buffers = texture -> {
            drawn.add(new Matrix4f(poseStack.last()));
            return new VertexConsumer() { };
        };

        renderer.m_7392_(sheep, 0.0F, 1.0F, poseStack, buffers, 0);
        assertEquals(1, drawn.size());
        // Forward +z under the recorded pose has a y part of size 0.5, which is sin 30°, so the
        // body tilts by the pitch. Only the size is checked, not the sign.
        Vector3f forward = drawn.get(0).transformDirection(new Vector3f(0.0F, 0.0F, 1.0F));
        assertEquals(0.5F, Math.abs(forward.y), 1.0E-5F);
        ModelPart body = renderer.getModel().m_142109_().m_171324_("body");
        // The cape's x rotation is at most -0.16. The ears mirror each other on z and are not
        // 0.25, and the front legs mirror each other on y.
        assertTrue(body.m_171324_("cape").f_104203_ <= -0.16F);
        ModelPart head = body.m_171324_("head");
        assertEquals(-head.m_171324_("right_ear").f_104205_, head.m_171324_("left_ear").f_104205_);
        assertTrue(head.m_171324_("left_ear").f_104205_ != 0.25F);
        assertEquals(-body.m_171324_("front_right_leg").f_104204_, body.m_171324_("front_left_leg").f_104204_);

        sheep.detonate();
        renderer.m_7392_(sheep, 0.0F, 1.0F, poseStack, buffers, 0);
        // No new buffer is asked for once the sheep has detonated.
        assertEquals(1, drawn.size());
    }
}
