// Example run, not part of the mod: one short game, doing the host's part through the stand-in.
package example;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import pl.lantaria.supersheep.SheepLauncherItem;
import pl.lantaria.supersheep.SuperSheepMod;

/** A survival player captures two sheep and fires one, which flies until it brings the player back. */
public final class SuperSheepExample {
    private static int soundsShown;
    private static int messagesShown;

    public static void main(final String[] args) {
        FMLJavaModLoadingContext.load(SuperSheepMod.class);
        final ServerLevel level = new ServerLevel();
        final ServerPlayer player = new ServerPlayer(level);
        final ItemStack launcher = new ItemStack(SuperSheepMod.SHEEP_LAUNCHER.get());
        player.m_8061_(EquipmentSlot.MAINHAND, launcher);
        level.m_7967_(player);

        for (int i = 1; i <= 2; i++) {
            final Sheep sheep = new Sheep(level);
            level.m_7967_(sheep);
            launcher.getItem().m_6880_(launcher, player, sheep, InteractionHand.MAIN_HAND);
            show("capture " + i, level, player);
            System.out.println("magazine: " + SheepLauncherItem.getSheepCount(launcher));
        }
        launcher.getItem().m_7203_(level, player, InteractionHand.MAIN_HAND);
        show("fire", level, player);
        System.out.println("magazine: " + SheepLauncherItem.getSheepCount(launcher));
        for (int tick = 1; tick <= 200 && player.m_20202_() != null; tick++) {
            level.tick();
            show("tick " + tick, level, player);
        }
    }

    private static void show(final String step, final ServerLevel level, final ServerPlayer player) {
        for (; soundsShown < level.sounds.size(); soundsShown++) {
            System.out.println(step + " sound: " + level.sounds.get(soundsShown).location());
        }
        for (; messagesShown < player.messages.size(); messagesShown++) {
            System.out.println(step + " action bar: " + player.messages.get(messagesShown).getString());
        }
    }
}
