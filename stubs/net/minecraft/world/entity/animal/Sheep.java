// Stand-in for the host's class.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class Sheep extends LivingEntity {
    private static final EntityType<Sheep> TYPE =
            EntityType.Builder.<Sheep>m_20704_((type, level) -> new Sheep(level), MobCategory.MISC).m_20699_(0.9F, 1.3F).m_20712_("sheep");

    /**
     * A plain flag here; in Minecraft a sheep's baby state follows its age.
     */
    public boolean baby;

    public Sheep(Level level) {
        super(TYPE, level);
    }

    @Override
    public boolean m_6162_() {
        return this.baby;
    }
}
