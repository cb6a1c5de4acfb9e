// Stand-in for the host's class.
package net.minecraftforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderPlayerEvent extends Event {
    private final Player player;

    protected RenderPlayerEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return this.player;
    }

    /**
     * Carries only the player, without Forge's rendering context.
     */
    public static final class Pre extends RenderPlayerEvent {
        public Pre(Player player) {
            super(player);
        }
    }
}
