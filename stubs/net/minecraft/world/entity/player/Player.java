// Stand-in for the host's class.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private static final EntityType<Player> TYPE =
            EntityType.Builder.<Player>m_20704_((type, level) -> new Player(level), MobCategory.MISC).m_20712_("player");

    public final List<Component> messages = new ArrayList<>();
    public boolean creative;

    public Player(Level level) {
        super(TYPE, level);
    }

    /**
     * This only stores the message and ignores whether it belongs on the action bar.
     */
    public void m_5661_(Component message, boolean actionBar) {
        this.messages.add(message);
    }

    public boolean m_7500_() {
        return this.creative;
    }
}
