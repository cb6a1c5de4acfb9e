// Stand-in for the host's class.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

/**
 * Plain ResourceLocations here, whereas Forge holds registry objects.
 */
public final class ForgeRegistries {
    public static final ResourceLocation ITEMS = new ResourceLocation("minecraft", "item");
    public static final ResourceLocation SOUND_EVENTS = new ResourceLocation("minecraft", "sound_event");
}
