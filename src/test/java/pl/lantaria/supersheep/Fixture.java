/*
 * Helpers that all the test classes share. LOADED runs the mod's loading once and records what it
 * registers, and renderer() reads its renderers and layers. player() gives a server player in a
 * level with the launcher in its main hand. launch() fires that launcher through use() and returns
 * what the player then rides, which the tests treat as the new sheep.
 */
package pl.lantaria.supersheep;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import pl.lantaria.supersheep.client.SuperSheepRenderer;

/** The mod loaded as the host loads it, a server player holding the launcher, the sheep's renderer. */
final class Fixture {
    /**
     * This is static, so the load runs once, on the first use of Fixture, and every test in the
     * run shares the registrations it records.
     */
    static final FMLJavaModLoadingContext LOADED = FMLJavaModLoadingContext.load(SuperSheepMod.class);

    private Fixture() {
    }

    static ServerPlayer player(ServerLevel level, int ammo) {
        // The ammo count is written into the stack before the stack is equipped. The player is
        // then added to the level, so it shows up in the level's entity list and level ticks reach
        // it.
        ServerPlayer player = new ServerPlayer(level);
        ItemStack launcher = new ItemStack(SuperSheepMod.SHEEP_LAUNCHER.get());
        SheepLauncherItem.setSheepCount(launcher, ammo);
        player.m_8061_(EquipmentSlot.MAINHAND, launcher);
        level.m_7967_(player);
        return player;
    }

    static InteractionResultHolder<ItemStack> use(ServerPlayer player) {
        return SuperSheepMod.SHEEP_LAUNCHER.get().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
    }

    static SuperSheepEntity launch(ServerPlayer player) {
        use(player);
        // If firing fails, for example on an empty survival magazine, m_20202_ is null and the
        // cast returns null. A vehicle of any other type throws ClassCastException.
        return (SuperSheepEntity) player.m_20202_();
    }

    static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each pass is one full level tick, and the tests count ticks through this exactly.
            level.tick();
        }
    }

    static SuperSheepRenderer renderer() {
        // The provider registered for SUPER_SHEEP is built with a context over the recorded layer
        // definitions.
        return (SuperSheepRenderer) LOADED.renderers.get(SuperSheepMod.SUPER_SHEEP.get())
                .create(new EntityRendererProvider.Context(LOADED.layers));
    }
}
