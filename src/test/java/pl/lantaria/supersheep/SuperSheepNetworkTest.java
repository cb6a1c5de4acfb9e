/*
 * These tests run the client half of piloting against a real server flight. A client level holds a
 * copy of the launched sheep under the same entity id, with the client player riding it. The
 * Minecraft instance's player and level fields point at these, and its serverPlayer is the server
 * player that the client's messages arrive from. Client ticks are posted on the Forge event bus
 * and are expected to steer the server sheep. Piloting packets sent on the channel are expected to
 * switch the camera and hide the rider. The pressed keys are released after each test.
 */
package pl.lantaria.supersheep;

import static org.junit.jupiter.api.Assertions.*;
import static pl.lantaria.supersheep.SheepLauncherItemTest.assertClose;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import pl.lantaria.supersheep.network.SuperSheepNetwork;

/** The pilot's client: a client copy of the launched sheep, with the client player riding it. */
class SuperSheepNetworkTest {
    /**
     * Field initialisers run top to bottom, so the pilot exists before the launch, and the server
     * sheep exists before the constructor copies its id.
     */
    private final Minecraft mc = Minecraft.m_91087_();
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer pilot = Fixture.player(this.level, 1);
    private final SuperSheepEntity sheep = Fixture.launch(this.pilot);
    private final Level clientLevel = new Level(true);
    private final Player clientPlayer = new Player(this.clientLevel);
    private final SuperSheepEntity clientSheep = SuperSheepMod.SUPER_SHEEP.get().create(this.clientLevel);

    SuperSheepNetworkTest() {
        // The same id lets a steer message built from the client sheep find the server sheep.
        this.clientSheep.setId(this.sheep.m_19879_());
        this.clientLevel.m_7967_(this.clientSheep);
        this.clientLevel.m_7967_(this.clientPlayer);
        this.clientPlayer.m_7998_(this.clientSheep, true);
        this.mc.f_91074_ = this.clientPlayer;
        this.mc.f_91073_ = this.clientLevel;
        this.mc.serverPlayer = this.pilot;
        // Every test starts from first person.
        this.mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
    }

    @AfterEach
    void releaseKeys() {
        // The keys belong to the shared options object, so a key left held would carry into the
        // next test.
        this.mc.f_91066_.f_92085_.setDown(false);
        this.mc.f_91066_.f_92096_.setDown(false);
    }

    @Test
    void clientTicksSteerAndDetonateOnlyThePilotsOwnSheep() {
        this.clientPlayer.m_146922_(40.0F);
        this.clientPlayer.m_146926_(-15.0F);
        // With this key held, the target speed is 0.92; with no key it is 0.70.
        this.mc.f_91066_.f_92085_.setDown(true);
        Vec3 launched = this.sheep.m_20184_();
        this.clientTick();
        assertEquals(40.0F, this.sheep.m_146908_());
        assertEquals(-15.0F, this.sheep.m_146909_());
        // One tick moves the launch velocity 40% of the way toward the look direction times 0.92.
        assertClose(launched.m_165921_(Vec3.m_82498_(-15.0F, 40.0F).m_82490_(0.92D), 0.40D), this.sheep.m_20184_());

        // Here the sender is another server player, not the pilot. Its steer is dropped, so the
        // yaw stays 40 and the held detonate key does nothing.
        this.mc.serverPlayer = new ServerPlayer(this.level);
        this.clientPlayer.m_146922_(-70.0F);
        this.mc.f_91066_.f_92096_.setDown(true);
        this.clientSheep.f_19797_ = 7;
        this.clientTick();
        assertEquals(40.0F, this.sheep.m_146908_());
        assertFalse(this.sheep.isDetonated());

        this.mc.serverPlayer = this.pilot;
        // With the pilot as sender and the key still held, a client sheep aged 6 ticks does not
        // detonate and one aged 7 does.
        this.clientSheep.f_19797_ = 6;
        this.clientTick();
        assertFalse(this.sheep.isDetonated());
        this.clientSheep.f_19797_ = 7;
        this.clientTick();
        assertTrue(this.sheep.isDetonated());
    }

    @Test
    void pilotingSwitchesTheCameraHidesTheRiderAndEnds() {
        // Sending to the pilot runs the client handler here. The camera goes to third person, and
        // post returns true because the rider's render event is cancelled.
        SuperSheepNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> this.pilot),
                new SuperSheepNetwork.StartPilotingPacket(this.clientSheep.m_19879_()));
        assertEquals(CameraType.THIRD_PERSON_BACK, this.mc.f_91066_.m_92176_());
        assertTrue(MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(this.clientPlayer)));
        SuperSheepNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> this.pilot),
                new SuperSheepNetwork.StopPilotingPacket());
        assertEquals(CameraType.FIRST_PERSON, this.mc.f_91066_.m_92176_());

        // A client tick while still riding brings third person back. After getting off, the next
        // tick restores first person, and the rider is drawn again.
        this.clientTick();
        assertEquals(CameraType.THIRD_PERSON_BACK, this.mc.f_91066_.m_92176_());
        this.clientPlayer.m_8127_();
        this.clientTick();
        assertEquals(CameraType.FIRST_PERSON, this.mc.f_91066_.m_92176_());
        assertFalse(MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(this.clientPlayer)));

        // The camera is on the sheep and then the sheep is removed. Computing the camera angles
        // puts the camera back on the player, in first person.
        this.mc.m_91118_(this.clientSheep);
        this.mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        this.clientSheep.m_146870_();
        MinecraftForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles());
        assertSame(this.clientPlayer, this.mc.m_91288_());
        assertEquals(CameraType.FIRST_PERSON, this.mc.f_91066_.m_92176_());
    }

    private void clientTick() {
        // Only the END phase is posted.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
