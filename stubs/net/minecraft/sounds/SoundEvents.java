// Stand-in for the host's class.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11797_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11797_"));
}
