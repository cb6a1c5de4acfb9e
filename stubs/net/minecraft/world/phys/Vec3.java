// Stand-in for the host's class.
package net.minecraft.world.phys;

import net.minecraft.util.Mth;

public final class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0.0D, 0.0D, 0.0D);

    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    /** Yaw 0 looks toward +Z, yaw 90 toward -X; pitch 90 looks straight down. */
    public static Vec3 m_82498_(float xRot, float yRot) {
        final float pitch = (float) Math.toRadians(xRot);
        final float yaw = (float) Math.toRadians(yRot);
        final float horizontal = Mth.m_14089_(pitch);
        return new Vec3(-Mth.m_14031_(yaw) * horizontal, -Mth.m_14031_(pitch), Mth.m_14089_(yaw) * horizontal);
    }

    public Vec3 m_82549_(Vec3 other) {
        return this.m_82520_(other.f_82479_, other.f_82480_, other.f_82481_);
    }

    public Vec3 m_82520_(double x, double y, double z) {
        return new Vec3(this.f_82479_ + x, this.f_82480_ + y, this.f_82481_ + z);
    }

    public Vec3 m_82546_(Vec3 other) {
        return this.m_82520_(-other.f_82479_, -other.f_82480_, -other.f_82481_);
    }

    public Vec3 m_82490_(double factor) {
        return new Vec3(this.f_82479_ * factor, this.f_82480_ * factor, this.f_82481_ * factor);
    }

    public double m_82556_() {
        return this.f_82479_ * this.f_82479_ + this.f_82480_ * this.f_82480_ + this.f_82481_ * this.f_82481_;
    }

    public double m_82553_() {
        return Math.sqrt(this.m_82556_());
    }

    public Vec3 m_82541_() {
        final double length = this.m_82553_();
        return length < 1.0E-4D ? f_82478_ : this.m_82490_(1.0D / length);
    }

    public Vec3 m_165921_(Vec3 target, double delta) {
        return this.m_82549_(target.m_82546_(this).m_82490_(delta));
    }
}
