// Stand-in for the host's class.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    /**
     * Unlike Minecraft's attributes, these carry no default value or range.
     */
    public static final Attribute f_22276_ = new Attribute();
    public static final Attribute f_22279_ = new Attribute();
    public static final Attribute f_22280_ = new Attribute();
}
