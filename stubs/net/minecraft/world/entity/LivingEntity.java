// Stand-in for the host's class.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.m_7023_(Vec3.f_82478_);
    }

    /**
     * This only moves by the current velocity; Minecraft's version also applies gravity and
     * friction.
     */
    public void m_7023_(Vec3 input) {
        this.m_6478_(MoverType.SELF, this.m_20184_());
    }

    /**
     * This always replaces any active effect of the same kind and returns true; Minecraft can
     * refuse an effect or merge it with the active one.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        this.effects.put(effect.effect(), effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        return this.effects.remove(effect) != null;
    }

    public boolean hasEffect(MobEffect effect) {
        return this.effects.containsKey(effect);
    }

    public Iterable<ItemStack> m_6168_() {
        return List.of();
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return this.equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        this.equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return this.m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    public boolean m_6162_() {
        return false;
    }

    public void m_6674_(InteractionHand hand) {
        // The swing is an animation only.
    }
}
