// Stand-in for the host's class.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceLocation f_256797_ = new ResourceLocation("minecraft", "f_256797_");
    public static final ResourceLocation f_256869_ = new ResourceLocation("minecraft", "f_256869_");
    /** The tabs whose contents are built when a mod loads. */
    public static final List<ResourceLocation> ALL = List.of(f_256797_, f_256869_);
}
