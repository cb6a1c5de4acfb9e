// Stand-in for the host's class.
package net.minecraftforge.event;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.Event;

public final class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceLocation tabKey;
    private final List<Supplier<? extends Item>> contents;

    public BuildCreativeModeTabContentsEvent(ResourceLocation tabKey, List<Supplier<? extends Item>> contents) {
        this.tabKey = tabKey;
        this.contents = contents;
    }

    public ResourceLocation getTabKey() {
        return this.tabKey;
    }

    /**
     * Stores the supplier uncalled; Forge resolves it to a stack at once.
     */
    public void accept(Supplier<? extends Item> item) {
        this.contents.add(item);
    }
}
