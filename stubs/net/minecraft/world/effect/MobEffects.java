// Stand-in for the host's class.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19609_ = new MobEffect();
    public static final MobEffect f_19606_ = new MobEffect();
}
