/*
 * These tests cover the launcher on the server side: loading sheep into the magazine by
 * right-clicking them, firing a piloted Super Sheep, creative firing against an empty magazine,
 * and the tooltip. JUnit makes a new instance for each test, so each test gets its own
 * ServerLevel. The assertions read the entities, sounds, particles and chunk tickets that this
 * level records. Ammo is always read back from the main-hand stack. assertClose is also imported
 * by the other test classes to compare vectors.
 */
package pl.lantaria.supersheep;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import pl.lantaria.supersheep.network.SuperSheepNetwork;

class SheepLauncherItemTest {
    private final ServerLevel level = new ServerLevel();

    @Test
    void capturesAdultSheepUntilTheMagazineIsFull() {
        // The magazine starts one below MAX_SHEEP, so one capture fills it and the third sheep
        // meets a full magazine.
        ServerPlayer player = Fixture.player(this.level, SheepLauncherItem.MAX_SHEEP - 1);
        Sheep baby = this.sheep(true);
        Sheep adult = this.sheep(false);
        Sheep spare = this.sheep(false);

        // A baby sheep is passed over with PASS and stays in the level; only the adult is taken.
        assertEquals(InteractionResult.PASS, this.capture(player, baby));
        assertEquals(InteractionResult.CONSUME, this.capture(player, adult));
        assertEquals(SheepLauncherItem.MAX_SHEEP, this.ammo(player));
        assertTrue(adult.m_213877_());
        // The captured adult is removed, so the list keeps the player, the baby and the spare in
        // the order they were added.
        assertEquals(List.of(player, baby, spare), this.level.entities);
        assertEquals(List.of(SuperSheepMod.VACUUM.get()), this.level.sounds);
        assertEquals(2, this.level.particles.size());
        // The first message reports the new count against MAX_SHEEP, here 6/6.
        assertTrue(player.messages.get(0).getString().contains("(Magazynek: 6/6)"));

        // With the magazine full, a capture fails, leaves the sheep in the level and keeps the
        // count. The second message carries the red style.
        assertEquals(InteractionResult.FAIL, this.capture(player, spare));
        assertFalse(spare.m_213877_());
        assertEquals(SheepLauncherItem.MAX_SHEEP, this.ammo(player));
        assertEquals(List.of(ChatFormatting.RED), ((MutableComponent) player.messages.get(1)).getStyle());
    }

    @Test
    void firesAPilotedSuperSheepFromTheMagazine() {
        ServerPlayer player = Fixture.player(this.level, 2);
        // The player is placed and turned before firing, so the expected spawn point and velocity
        // can be worked out from its eyes and look.
        player.m_6034_(-20.0D, 64.0D, 35.0D);
        player.m_146922_(90.0F);
        player.m_146926_(-20.0F);
        Vec3 eyes = player.m_146892_();
        Vec3 look = player.m_20154_();

        assertEquals(InteractionResult.CONSUME, Fixture.use(player).result());
        assertEquals(1, this.ammo(player));
        SuperSheepEntity sheep = (SuperSheepEntity) player.m_20202_();
        assertTrue(this.level.entities.contains(sheep));
        assertSame(player, sheep.m_146895_());
        assertEquals(player.m_20148_(), sheep.getPilotUUID());
        // The sheep spawns 1.5 blocks ahead of the eyes along the look, then 0.2 lower. Its
        // starting velocity is the look vector scaled to 1.35.
        assertClose(eyes.m_82549_(look.m_82490_(1.5D)).m_82520_(0.0D, -0.2D, 0.0D), sheep.m_20182_());
        assertClose(look.m_82490_(1.35D), sheep.m_20184_());
        assertEquals(90.0F, sheep.m_146908_());
        // The pilot gets the effect that assertReturned later expects to be gone.
        assertTrue(player.hasEffect(MobEffects.f_19609_));
        // Only the pilot's connection gets a packet: exactly one StartPilotingPacket carrying the
        // sheep's entity id.
        assertEquals(List.of(new SuperSheepNetwork.StartPilotingPacket(sheep.m_19879_())), player.f_8906_.sent);
        BlockPos start = new BlockPos(-20, 64, 35);
        // One ticket is placed for the launch block's chunk, with 3 as its third field and the
        // block position as its last.
        assertEquals(List.of(List.of(TicketType.f_9447_, new ChunkPos(start), 3, start)), this.level.m_7726_().tickets);
        assertEquals(List.of(SuperSheepMod.LAUNCH.get()), this.level.sounds);
    }

    @Test
    void creativeFiresWithoutAmmoAndAnEmptyMagazineFails() {
        ServerPlayer creative = Fixture.player(this.level, 0);
        creative.creative = true;
        // In creative, firing works at zero ammo and the count stays at 0, so nothing is taken
        // from the magazine.
        assertEquals(InteractionResult.CONSUME, Fixture.use(creative).result());
        assertEquals(0, this.ammo(creative));
        assertTrue(creative.m_20202_() instanceof SuperSheepEntity);

        ServerPlayer survival = Fixture.player(this.level, 0);
        // In survival, an empty magazine fails, mounts nothing, plays a sound last and reports
        // 0/6.
        assertEquals(InteractionResult.FAIL, Fixture.use(survival).result());
        assertNull(survival.m_20202_());
        assertEquals(SoundEvents.f_11797_, this.level.sounds.get(this.level.sounds.size() - 1));
        assertTrue(survival.messages.get(0).getString().contains("Magazynek pusty! (0/6)"));
    }

    @Test
    void tooltipShowsTheDescriptionAndTheCount() {
        ItemStack stack = new ItemStack(SuperSheepMod.SHEEP_LAUNCHER.get());
        SheepLauncherItem.setSheepCount(stack, 4);
        List<Component> tooltip = new ArrayList<>();
        // The flag is passed as null. With these components, the first line's getString gives the
        // translation key itself, and the second line holds the count over MAX_SHEEP.
        SuperSheepMod.SHEEP_LAUNCHER.get().m_7373_(stack, this.level, tooltip, null);

        assertEquals("item.supersheep.wyrzutnia_owiec.tooltip.desc", tooltip.get(0).getString());
        assertTrue(tooltip.get(1).getString().contains("4 / 6"));
    }

    static void assertClose(Vec3 expected, Vec3 actual) {
        // This passes when the length of the difference is within 1e-6, which also bounds the
        // error on each axis.
        assertEquals(0.0D, expected.m_82546_(actual).m_82553_(), 1.0E-6D);
    }

    private Sheep sheep(boolean baby) {
        Sheep sheep = new Sheep(this.level);
        // The baby flag is set before the sheep joins the level.
        sheep.baby = baby;
        this.level.m_7967_(sheep);
        return sheep;
    }

    private InteractionResult capture(ServerPlayer player, Sheep sheep) {
        // This calls the item's entity interaction with the stack now in the main hand, so count
        // changes land on the player's own launcher.
        return SuperSheepMod.SHEEP_LAUNCHER.get().m_6880_(player.m_21120_(InteractionHand.MAIN_HAND), player, sheep,
                InteractionHand.MAIN_HAND);
    }

    private int ammo(ServerPlayer player) {
        return SheepLauncherItem.getSheepCount(player.m_21120_(InteractionHand.MAIN_HAND));
    }
}
