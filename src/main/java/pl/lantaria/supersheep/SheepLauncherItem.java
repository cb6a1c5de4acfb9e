/*
 * Turns the held item into a sheep magazine and launcher. Right-clicking an adult sheep removes it
 * from the world and adds one round to a count stored in the stack's tag. Using the item in the
 * air spends a round to spawn a SuperSheepEntity, mount the player on it and tell that player's
 * client to start piloting. The count lives only in the stack tag, and every read and write goes
 * through getSheepCount and setSheepCount, so the clamp to 0..MAX_SHEEP holds everywhere. Game
 * state changes only on the server; on the client each action just swings the arm and returns a
 * sided result.
 */
package pl.lantaria.supersheep;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

import pl.lantaria.supersheep.network.SuperSheepNetwork;

public final class SheepLauncherItem extends Item {

    public static final String TAG_SHEEP_COUNT = "SheepCount";
    /**
     * Magazine capacity. Capturing stops at this count, and the chat and tooltip texts show it as
     * the denominator.
     */
    public static final int MAX_SHEEP = 6;

    public SheepLauncherItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns 0 when the stack has no tag or the tag has no count key, so a fresh launcher starts
     * empty.
     */
    public static int getSheepCount(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_(TAG_SHEEP_COUNT) ? tag.m_128451_(TAG_SHEEP_COUNT) : 0;
    }

    /**
     * Clamps before writing, e.g. 7 is stored as 6 and -1 as 0. Because the tag is fetched with
     * get-or-create, any write leaves a tag on the stack.
     */
    public static void setSheepCount(ItemStack stack, int count) {
        stack.m_41784_().m_128405_(TAG_SHEEP_COUNT, Math.max(0, Math.min(MAX_SHEEP, count)));
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Only adult sheep can be captured. Any other target, or a baby sheep, falls through to
        // the default item behaviour.
        if (target instanceof Sheep sheep && !sheep.m_6162_()) {
            Level level = player.m_9236_();
            int currentAmmo = getSheepCount(stack);

            // A full magazine refuses the capture on both sides. Only the server sends the
            // warning, so it is not shown twice.
            if (currentAmmo >= MAX_SHEEP) {
                if (!level.f_46443_) {
                    player.m_5661_(Component.m_237110_("item.supersheep.wyrzutnia_owiec.tooltip.ammo", currentAmmo)
                            .m_130940_(ChatFormatting.RED)
                            .m_7220_(Component.m_237113_(" - Magazynek pełny!")), true);
                }
                return InteractionResult.FAIL;
            }

            // The count change, particles, sound, message and sheep removal happen only on the
            // server. The client still reaches the arm swing and sided success below.
            if (!level.f_46443_) {
                // Zassij owcę
                setSheepCount(stack, currentAmmo + 1);

                // Fajna animacja i dźwięk zassania
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123759_, sheep.m_20185_(), sheep.m_20186_() + 0.5, sheep.m_20189_(), 20, 0.3, 0.3, 0.3, 0.05);
                    serverLevel.m_8767_(ParticleTypes.f_123796_, sheep.m_20185_(), sheep.m_20186_() + 0.5, sheep.m_20189_(), 10, 0.2, 0.2, 0.2, 0.02);
                }
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SuperSheepMod.VACUUM.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
                
                player.m_5661_(Component.m_237113_("§aZassano owcę! §e(Magazynek: " + (currentAmmo + 1) + "/" + MAX_SHEEP + ")"), true);
                sheep.m_146870_(); // Usuwamy żywą owcę ze świata i "zassaną" ładujemy do broni
            }
            player.m_6674_(hand);
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return super.m_6880_(stack, player, target, hand);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        int ammo = getSheepCount(stack);

        // Wystrzelenie owcy
        if (player.m_7500_() || ammo > 0) {
            if (!level.f_46443_) {
                if (!player.m_7500_()) {
                    setSheepCount(stack, ammo - 1);
                }

                Vec3 look = player.m_20154_();
                // The spawn point is 1.5 blocks ahead of the eyes along the look vector, lowered
                // by a further 0.2 when placed, so the sheep starts in front of the player rather
                // than inside them.
                Vec3 spawnPos = player.m_146892_().m_82549_(look.m_82490_(1.5D));

                SuperSheepEntity superSheep = new SuperSheepEntity(SuperSheepMod.SUPER_SHEEP.get(), level);
                superSheep.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_ - 0.2D, spawnPos.f_82481_, player.m_146908_(), player.m_146909_());
                superSheep.m_146922_(player.m_146908_());
                superSheep.m_146926_(player.m_146909_());

                // Silny, dynamiczny impuls startowy jak rakieta!
                superSheep.m_20256_(look.m_82490_(1.35D));
                // The player's current feet position and rotation become the return point used
                // after detonation; this call also adds the chunk ticket at that point on the
                // server.
                superSheep.setPilot(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
                level.m_7967_(superSheep);

                // This effect lasts 180 ticks; the sheep removes it again when it returns the
                // player.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 180, 0, false, false));
                // The sheep is added to the level first and the player is then force-mounted on
                // it, so the riding link refers to an entity already in the world.
                player.m_7998_(superSheep, true);

                if (player instanceof ServerPlayer serverPlayer) {
                    // Only the shooter receives this packet, which carries the new entity's
                    // network id.
                    SuperSheepNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                            new SuperSheepNetwork.StartPilotingPacket(superSheep.m_19879_()));
                }

                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SuperSheepMod.LAUNCH.get(), SoundSource.PLAYERS, 1.2f, 1.0f);
                player.m_5661_(Component.m_237113_("§6\u2605 SUPER OWCA WYSTRZELONA! \u2605 §e[Sterowanie myszką, Shift/PPM detonuje]"), true);
            }
            player.m_6674_(hand);
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }

        // Empty magazine outside creative: the server plays a sound and shows a hint on how to
        // load, and the use fails without changing the stack.
        if (!level.f_46443_) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11797_, SoundSource.PLAYERS, 1.0f, 1.2f);
            player.m_5661_(Component.m_237113_("§cMagazynek pusty! (0/" + MAX_SHEEP + ") Kliknij PPM na żywą owcę, aby ją zassać."), true);
        }
        return InteractionResultHolder.m_19100_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag isAdvanced) {
        // The tooltip reads the count from the stack each time it is built, so it reflects
        // captures and shots with no other bookkeeping.
        int ammo = getSheepCount(stack);
        tooltip.add(Component.m_237115_("item.supersheep.wyrzutnia_owiec.tooltip.desc")
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        tooltip.add(Component.m_237113_("§eMagazynek: §f" + ammo + " / " + MAX_SHEEP + " §7owiec"));
        tooltip.add(Component.m_237113_("§8[PPM na owcę] §7Zassij żywą owcę"));
        tooltip.add(Component.m_237113_("§8[PPM w powietrze] §7Wystrzel Super Owcę"));
    }
}
