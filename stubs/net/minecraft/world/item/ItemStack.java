// Stand-in for the host's class.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    /**
     * Empty stacks hold a null item here, where Minecraft reports air.
     */
    public static final ItemStack f_41583_ = new ItemStack(null);

    @Nullable
    private final Item item;
    @Nullable
    private CompoundTag tag;

    public ItemStack(@Nullable Item item) {
        this.item = item;
    }

    @Nullable
    public Item getItem() {
        return this.item;
    }

    @Nullable
    public CompoundTag m_41783_() {
        return this.tag;
    }

    public CompoundTag m_41784_() {
        if (this.tag == null) {
            this.tag = new CompoundTag();
        }
        return this.tag;
    }
}
