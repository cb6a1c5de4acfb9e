// Stand-in for the host's class.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>(List.of(new Matrix4f()));

    public void m_85837_(double x, double y, double z) {
        this.last().translate((float) x, (float) y, (float) z);
    }

    public void m_252781_(Quaternionf rotation) {
        this.last().rotate(rotation);
    }

    public void pushPose() {
        this.poses.push(new Matrix4f(this.last()));
    }

    public void popPose() {
        this.poses.pop();
    }

    /**
     * This returns the bare matrix, unlike the game's version, which returns a Pose.
     */
    public Matrix4f last() {
        return this.poses.peek();
    }
}
