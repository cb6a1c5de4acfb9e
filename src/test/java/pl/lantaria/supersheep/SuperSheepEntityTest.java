/*
 * These tests drive the Super Sheep entity through whole server ticks. They cover steering toward
 * the pilot's look with throttle, the fuse countdown and its messages, and the chunk tickets. They
 * also cover the ways a flight ends in detonation, the wait before the pilot is returned, and
 * saving and loading. A sheep is either fired by a fixture player, which becomes its pilot and
 * rider, or created bare and added with no pilot. assertReturned gathers what each return must
 * leave behind.
 */
package pl.lantaria.supersheep;

import static org.junit.jupiter.api.Assertions.*;
import static pl.lantaria.supersheep.SheepLauncherItemTest.assertClose;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import pl.lantaria.supersheep.network.SuperSheepNetwork;

class SuperSheepEntityTest {
    private final ServerLevel level = new ServerLevel();

    @Test
    void flightFollowsThePilotsLookCountsTheFuseBleatsAndTicketsTheChunkAhead() {
        ServerPlayer pilot = Fixture.player(this.level, 1);
        SuperSheepEntity sheep = Fixture.launch(pilot);
        // The pilot turns after launch, so the first tick must pick up the new look.
        pilot.m_146922_(30.0F);
        pilot.m_146926_(-10.0F);
        Vec3 launched = sheep.m_20184_();

        this.level.tick();
        assertEquals(30.0F, sheep.m_146908_());
        assertEquals(-10.0F, sheep.m_146909_());
        // On each tick, the velocity moves 40% of the way from its current value toward the look
        // direction times 0.70, the speed with no throttle.
        assertClose(launched.m_165921_(Vec3.m_82498_(-10.0F, 30.0F).m_82490_(0.70D), 0.40D), sheep.m_20184_());
        // One tick takes one tick off the fuse.
        assertEquals(SuperSheepEntity.MAX_FLIGHT_TICKS - 1, sheep.getRemainingTicks());
        assertTrue(this.level.sounds.contains(SuperSheepMod.FLIGHT.get()));
        // The pilot is carried along and ends the tick at the sheep's position.
        assertClose(sheep.m_20182_(), pilot.m_20182_());

        Fixture.tick(this.level, 4);
        // After five ticks the countdown shows 5.8 s. The expected text is built with the same
        // String.format, so the decimal separator follows the default locale on both sides.
        assertTrue(pilot.messages.get(pilot.messages.size() - 1).getString()
                .contains(String.format("DETONACJA ZA: §f%.1fs", 5.8F)));
        // By now a ticket with 2 as its third field exists, apart from the launch ticket with 3.
        assertTrue(this.level.m_7726_().tickets.stream().anyMatch(ticket -> ticket.get(0) == TicketType.f_9447_ && ticket.get(2).equals(2)));
        // Twelve ticks in, the bleat has played and the sheep still has not gone off.
        Fixture.tick(this.level, 7);
        assertTrue(this.level.sounds.contains(SuperSheepMod.BAAA.get()));
        assertFalse(sheep.isDetonated());
    }

    @Test
    void throttleSetsTheSpeedThatTheVelocityEasesToward() {
        float[] throttles = {1.0F, 0.0F, -1.0F};
        // The first steps are 40% of the target speeds, from rest: 0.4 × 0.92 = 0.368 at full
        // throttle, 0.4 × 0.70 = 0.28 at zero and 0.4 × 0.35 = 0.14 in reverse.
        double[] firstSteps = {0.368D, 0.28D, 0.14D};
        for (int i = 0; i < throttles.length; i++) {
            SuperSheepEntity sheep = SuperSheepMod.SUPER_SHEEP.get().create(this.level);
            // A bare sheep starts at rest, and yaw 0 with pitch 0 points along +z, so the whole
            // step lands on z.
            sheep.updateSteering(0.0F, 0.0F, throttles[i]);
            assertClose(new Vec3(0.0D, 0.0D, firstSteps[i]), sheep.m_20184_());
        }
        SuperSheepEntity sheep = SuperSheepMod.SUPER_SHEEP.get().create(this.level);
        sheep.updateSteering(0.0F, 0.0F, 0.0F);
        sheep.updateSteering(0.0F, 0.0F, 0.0F);
        // The second neutral call moves from 0.28 a further 40% toward 0.70: 0.28 + 0.4 × 0.42 =
        // 0.448.
        assertClose(new Vec3(0.0D, 0.0D, 0.448D), sheep.m_20184_());
    }

    @Test
    void fuseEndWallOrALivingEntityInReachDetonates() {
        SuperSheepEntity fused = this.spawn();
        // MAX_FLIGHT_TICKS - 1 ticks leave the sheep armed, and the next tick detonates it.
        Fixture.tick(this.level, SuperSheepEntity.MAX_FLIGHT_TICKS - 1);
        assertFalse(fused.isDetonated());
        this.level.tick();
        assertTrue(fused.isDetonated());

        SuperSheepEntity walled = this.spawn();
        // Setting the collision flag by hand makes the next tick treat the sheep as having hit a
        // wall.
        walled.f_19862_ = true;
        this.level.tick();
        assertTrue(walled.isDetonated());

        SuperSheepEntity crowded = this.spawn();
        // The sheep is moved away from the sheep left at the origin, so that only the bystander
        // 1.2 blocks along x is near it.
        crowded.m_6034_(100.0D, 0.0D, 0.0D);
        Sheep bystander = new Sheep(this.level);
        bystander.m_6034_(101.2D, 0.0D, 0.0D);
        this.level.m_7967_(bystander);
        this.level.tick();
        assertTrue(crowded.isDetonated());
    }

    @Test
    void detonationThrowsBystandersAndReturnsThePilotAfterTheWait() {
        ServerPlayer pilot = Fixture.player(this.level, 1);
        SuperSheepEntity sheep = Fixture.launch(pilot);
        ServerPlayer bystander = new ServerPlayer(this.level);
        // The bystander stands 3 blocks along +x from the sheep.
        bystander.m_6034_(sheep.m_20185_() + 3.0D, sheep.m_20186_(), sheep.m_20189_());
        this.level.m_7967_(bystander);

        sheep.detonate();
        assertEquals(1, this.level.explosions.size());
        assertTrue(this.level.sounds.contains(SuperSheepMod.EXPLODE.get()));
        // The blast throws it along +x and upward. Its own connection then gets a motion packet,
        // because the server changed its velocity.
        assertTrue(bystander.m_20184_().f_82479_ > 1.0D && bystander.m_20184_().f_82480_ > 0.6D);
        assertTrue(bystander.f_8906_.sent.get(0) instanceof ClientboundSetEntityMotionPacket);
        // The pilot is not thrown; its velocity is set to zero.
        assertEquals(Vec3.f_82478_, pilot.m_20184_());
        assertEquals(3, this.level.particles.size());

        // The voice plays on the tenth tick after detonation. The pilot stays mounted on the
        // detonated sheep through tick 27 and is released on tick 28.
        Fixture.tick(this.level, 9);
        assertFalse(this.level.sounds.contains(SuperSheepMod.WORM_VOICE.get()));
        this.level.tick();
        assertTrue(this.level.sounds.contains(SuperSheepMod.WORM_VOICE.get()));
        Fixture.tick(this.level, 17);
        assertEquals(sheep, pilot.m_20202_());
        this.level.tick();
        assertNull(pilot.m_20202_());
        assertReturned(pilot, sheep);
        assertTrue(pilot.hasEffect(MobEffects.f_19606_));
        assertTrue(pilot.messages.get(pilot.messages.size() - 1).getString().contains("KABOOM"));
    }

    @Test
    void damageOrADismountInFlightDetonatesAndADismountWhileWaitingReturnsAtOnce() {
        SuperSheepEntity hit = Fixture.launch(Fixture.player(this.level, 1));
        // Damage in flight is accepted and sets the sheep off.
        assertTrue(hit.m_6469_(new DamageSource(), 1.0F));
        assertTrue(hit.isDetonated());

        ServerPlayer pilot = Fixture.player(this.level, 1);
        SuperSheepEntity sheep = Fixture.launch(pilot);
        // The pilot getting off in mid-flight also detonates the sheep.
        pilot.m_8127_();
        assertTrue(sheep.isDetonated());

        // This uses a separate level, so ticking it moves only this sheep's wait.
        ServerPlayer waiting = Fixture.player(new ServerLevel(), 1);
        SuperSheepEntity ghost = Fixture.launch(waiting);
        ghost.detonate();
        Fixture.tick((ServerLevel) waiting.m_9236_(), 5);
        // Getting off five ticks into the wait returns the pilot at once, not after the full wait.
        waiting.m_8127_();
        assertReturned(waiting, ghost);
    }

    @Test
    void fuseReturnPointPilotAndTheGhostsWaitSurviveASaveAndLoad() {
        ServerPlayer pilot = Fixture.player(this.level, 1);
        // The pilot is placed before launch, so this becomes the return point.
        pilot.m_6034_(12.5D, 70.0D, -3.25D);
        SuperSheepEntity sheep = Fixture.launch(pilot);
        Fixture.tick(this.level, 10);
        CompoundTag saved = new CompoundTag();
        sheep.m_7380_(saved);
        assertEquals(SuperSheepEntity.MAX_FLIGHT_TICKS - 10, saved.m_128451_("FuseTicks"));

        SuperSheepEntity loaded = SuperSheepMod.SUPER_SHEEP.get().create(this.level);
        loaded.m_7378_(saved);
        CompoundTag resaved = new CompoundTag();
        loaded.m_7380_(resaved);
        // Loading and then saving again gives an equal tag, so every key that is saved is read
        // back.
        assertEquals(saved, resaved);
        assertEquals(pilot.m_20148_(), loaded.getPilotUUID());
        assertEquals(12.5D, resaved.m_128459_("ReturnX"));

        // A tag taken right after detonation keeps the detonated state and the wait. The pilot
        // getting off then returns it from the first sheep.
        sheep.detonate();
        CompoundTag ghost = new CompoundTag();
        sheep.m_7380_(ghost);
        pilot.m_8127_();
        SuperSheepEntity reloaded = SuperSheepMod.SUPER_SHEEP.get().create(this.level);
        reloaded.m_7378_(ghost);
        assertTrue(reloaded.isDetonated());
        this.level.m_7967_(reloaded);
        // The pilot remounts the sheep loaded from the tag.
        pilot.m_7998_(reloaded, true);
        // The timing matches a live detonation, mounted through tick 27 and returned on tick 28,
        // so the wait was restored from the tag.
        Fixture.tick(this.level, 27);
        assertEquals(reloaded, pilot.m_20202_());
        this.level.tick();
        // The pilot lands on the return point that was saved at launch.
        assertClose(new Vec3(12.5D, 70.0D, -3.25D), pilot.m_20182_());
    }

    private SuperSheepEntity spawn() {
        // A sheep added this way has no pilot.
        SuperSheepEntity sheep = SuperSheepMod.SUPER_SHEEP.get().create(this.level);
        this.level.m_7967_(sheep);
        return sheep;
    }

    /** Back at the return point and visible, told to stop piloting, the start ticket and the sheep gone. */
    private static void assertReturned(ServerPlayer pilot, SuperSheepEntity sheep) {
        ServerLevel level = (ServerLevel) pilot.m_9236_();
        // The tests that call this never move their pilot before launch, so the return point is
        // the origin.
        assertClose(new Vec3(0.0D, 0.0D, 0.0D), pilot.m_20182_());
        assertFalse(pilot.hasEffect(MobEffects.f_19609_));
        assertTrue(pilot.f_8906_.sent.contains(new SuperSheepNetwork.StopPilotingPacket()));
        // No ticket of the launch ticket's type is left.
        assertTrue(level.m_7726_().tickets.stream().noneMatch(ticket -> ticket.get(0) == TicketType.f_9447_));
        assertTrue(sheep.m_213877_());
        assertFalse(level.entities.contains(sheep));
    }
}
