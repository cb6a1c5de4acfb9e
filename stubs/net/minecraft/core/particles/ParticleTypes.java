// Stand-in for the host's class.
package net.minecraft.core.particles;

/** Particle types are only passed on and recorded, so each is a plain distinct value. */
public final class ParticleTypes {
    public static final Object f_123759_ = new Object();
    public static final Object f_123796_ = new Object();
    public static final Object f_123812_ = new Object();
    public static final Object f_123744_ = new Object();
    public static final Object f_123777_ = new Object();
}
