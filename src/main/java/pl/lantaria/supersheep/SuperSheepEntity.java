/*
 * Runs a player-piloted flying sheep that explodes and then returns its pilot to the launch point.
 * setPilot records that point and holds a chunk ticket there. updateSteering and tick feed the
 * rider's rotation and a throttle into applyFlightMovement, and travel moves the sheep by exactly
 * the resulting velocity. On the server, fuse expiry, a block collision, touching another living
 * entity, damage or losing the rider all call detonate, which starts a 28-tick countdown in tick's
 * detonated branch ending in finishFlightAndReturn. Fuse and detonation state are mirrored into
 * synced data for clients.
 */
package pl.lantaria.supersheep;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

import pl.lantaria.supersheep.network.SuperSheepNetwork;

public final class SuperSheepEntity extends LivingEntity {

    public static final int MAX_FLIGHT_TICKS = 120; // 6 sekund lotu

    /**
     * Synced copy of fuseTicks, written every server tick of flight and read by getRemainingTicks
     * on either side.
     */
    private static final EntityDataAccessor<Integer> REMAINING_TICKS =
            SynchedEntityData.m_135353_(SuperSheepEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Synced copy of detonated. The client's tick reads it to enter the detonated branch, since
     * the plain field is only set where detonate runs.
     */
    private static final EntityDataAccessor<Boolean> IS_DETONATED =
            SynchedEntityData.m_135353_(SuperSheepEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Server-side fuse. One is subtracted per tick of flight, so a fresh sheep detonates on its
     * 120th tick unless something sets it off sooner.
     */
    private int fuseTicks = MAX_FLIGHT_TICKS;
    /**
     * Ticks left between detonation and returning the pilot; only counted down once detonated.
     */
    private int postExplosionTicks = 0;
    private boolean detonated = false;

    /**
     * Launch position and rotation given by setPilot; finishFlightAndReturn teleports the pilot
     * here.
     */
    private double returnX;
    private double returnY;
    private double returnZ;
    private float returnYaw;
    private float returnPitch;

    /**
     * Looked up again from pilotUUID when loading, and null if that player is not in the level at
     * that moment.
     */
    @Nullable
    private Player pilotPlayer;
    @Nullable
    private UUID pilotUUID;

    // Zmienna przechowująca płynny aktualny gaz (akceleracja)
    private float currentThrottle = 0.0f;

    // Przechowywanie danych o zainicjowanym ticketcie chunka
    @Nullable
    private ChunkPos startChunkPos;
    /**
     * Both start positions are kept so finishFlightAndReturn can remove the start ticket with the
     * same position it was added with.
     */
    @Nullable
    private BlockPos startBlockPos;

    public SuperSheepEntity(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
        // Physics stays on during flight so block collisions set the collision flags that tick
        // uses to detonate; detonate turns it off.
        this.f_19794_ = false;
        this.m_20242_(true); // Grawitację wyłączamy na rzecz płynnych zakrętów 360 stopni
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.m_21183_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.4D) // Bazowa szybkość
                .m_22268_(Attributes.f_22280_, 1.2D); // Szybkość pływania/latania
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(REMAINING_TICKS, MAX_FLIGHT_TICKS);
        this.f_19804_.m_135372_(IS_DETONATED, false);
    }

    public boolean isDetonated() {
        return this.f_19804_.m_135370_(IS_DETONATED);
    }

    /**
     * Called by the launcher before the sheep is added to the level. Without it the pilot fields
     * stay empty and finishFlightAndReturn has nobody to return.
     */
    public void setPilot(Player player, double returnX, double returnY, double returnZ, float returnYaw, float returnPitch) {
        this.pilotPlayer = player;
        this.pilotUUID = player.m_20148_();
        this.returnX = returnX;
        this.returnY = returnY;
        this.returnZ = returnZ;
        this.returnYaw = returnYaw;
        this.returnPitch = returnPitch;

        // Włączamy chunk ticket na start gracza, aby serwer utrzymał załadowane chunki pod powrót
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            this.startBlockPos = new BlockPos((int) returnX, (int) returnY, (int) returnZ);
            this.startChunkPos = new ChunkPos(this.startBlockPos);
            // Ticket level 3 around the launch block. The removal in finishFlightAndReturn passes
            // the same type, chunk, level and key, which is what releases this ticket.
            serverLevel.m_7726_().m_8387_(TicketType.f_9447_, this.startChunkPos, 3, this.startBlockPos);
        }
    }

    @Nullable
    public UUID getPilotUUID() {
        return pilotUUID;
    }

    /**
     * Rotation is written to the current, previous, body and head angles alike, so the sheep snaps
     * to the new heading without interpolated turning. forward is also stored as the throttle that
     * tick keeps reapplying.
     */
    public void updateSteering(float yaw, float pitch, float forward) {
        this.m_146922_(yaw);
        this.m_146926_(pitch);
        this.f_19859_ = yaw;
        this.f_19860_ = pitch;
        this.m_19915_(yaw, pitch);
        this.f_20883_ = yaw;
        this.f_20884_ = yaw;
        this.f_20885_ = yaw;
        this.f_20886_ = yaw;

        this.currentThrottle = forward;
        this.applyFlightMovement(yaw, pitch, forward);
    }

    /**
     * A throttle above 0.5 picks 0.92 blocks per tick, one below -0.5 picks 0.35, and anything in
     * between picks 0.70, all aimed along the look vector built from pitch and yaw.
     */
    private void applyFlightMovement(float yaw, float pitch, float throttle) {
        Vec3 look = Vec3.m_82498_(pitch, yaw);
        double targetSpeed;

        if (throttle > 0.5f) {
            targetSpeed = 0.92D; // Bardzo duża i przyjemna prędkość turbo
        } else if (throttle < -0.5f) {
            targetSpeed = 0.35D; // Powolny lot przy hamowaniu
        } else {
            targetSpeed = 0.70D; // Normalna prędkość lotu
        }

        Vec3 targetMovement = look.m_82490_(targetSpeed);
        Vec3 currentMovement = this.m_20184_();

        // Płynna interpolacja prędkości ze współczynnikiem 0.40D
        this.m_20256_(currentMovement.m_165921_(targetMovement, 0.40D));
        // Velocity moves 40% of the way to the target on each call, e.g. from rest toward 0.92 it
        // reaches about 0.37, then 0.59, then 0.72 blocks per tick. The impulse flag marks the
        // motion as changed.
        this.f_19812_ = true;
    }

    public int getRemainingTicks() {
        return this.f_19804_.m_135370_(REMAINING_TICKS);
    }

    @Override
    public boolean canRiderInteract() {
        return true;
    }

    @Nullable
    @Override
    public LivingEntity m_6688_() {
        // Only a living first passenger counts as the controller. Anything else yields null, which
        // also turns off mouse steering in tick.
        Entity entity = this.m_146895_();
        return entity instanceof LivingEntity living ? living : null;
    }

    @Override
    public boolean m_6109_() {
        return true;
    }

    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
        // Gracz jest sztywno przyklejony do pozycji owcy
        passenger.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
    }

    /**
     * Input is ignored and no drag or gravity is applied here, so speed changes only where the
     * velocity is set directly, as in applyFlightMovement and detonate.
     */
    @Override
    public void m_7023_(Vec3 input) {
        // Poruszamy super owcą samą prędkością ustawioną przez updateSteering
        this.m_6478_(MoverType.SELF, this.m_20184_());
    }

    @Override
    public void m_8119_() {
        // Jeśli owca wybuchła, zamieniamy się w nieruchome widmo do odliczenia powrotu
        if (this.isDetonated()) {
            // super.tick still runs while hanging after the blast; only the server counts down and
            // ends the flight.
            super.m_8119_();
            if (!this.m_9236_().f_46443_) {
                this.postExplosionTicks--;

                // Fires ten ticks after detonation, since the countdown starts at 28.
                if (this.postExplosionTicks == 18) {
                    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SuperSheepMod.WORM_VOICE.get(), SoundSource.PLAYERS, 2.2f, 1.0f);
                }

                // Po zakończeniu animacji (~1.4 sekundy po wybuchu) powracamy do ciała
                if (this.postExplosionTicks <= 0) {
                    finishFlightAndReturn();
                }
            }
            return;
        }

        // Auto-kontrola dla jeźdźca i sterowanie myszką
        if (this.m_6688_() instanceof Player rider) {
            this.m_146922_(rider.m_146908_());
            this.m_146926_(rider.m_146909_());
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
            this.m_19915_(this.m_146908_(), this.m_146909_());
            this.f_20883_ = this.m_146908_();
            this.f_20884_ = this.m_146908_();
            this.f_20885_ = this.m_146908_();
            this.f_20886_ = this.m_146908_();

            // Nieustanne sterowanie pełną płynną fizyką (trzymaj W/S do przodu/tyłu)
            this.applyFlightMovement(this.m_146908_(), this.m_146909_(), this.currentThrottle);

            // Dodatkowo na kliencie spawnujemy dymek ogona w stronę przeciwną do kierunku lotu
            if (this.m_9236_().f_46443_ && this.f_19797_ % 2 == 0) {
                Vec3 look = Vec3.m_82498_(this.m_146909_(), this.m_146908_());
                // Postawa dymu ogona centralnie za owcą
                Vec3 behind = this.m_20182_().m_82546_(look.m_82490_(0.9D)).m_82520_(0.0D, -0.12D, 0.0D);
                this.m_9236_().m_7106_(ParticleTypes.f_123796_,
                        behind.f_82479_, behind.f_82480_, behind.f_82481_,
                        -look.f_82479_ * 0.03D + (this.f_19796_.m_188500_() - 0.5D) * 0.015D,
                        -0.01D,
                        -look.f_82481_ * 0.03D + (this.f_19796_.m_188500_() - 0.5D) * 0.015D);
            }
        }

        // super.tick runs after steering, so the velocity just set is the one travel uses in this
        // tick.
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            // Odliczanie zapalnika co tick
            this.fuseTicks--;

            // Mirrors the fuse to clients on every server tick of flight.
            this.f_19804_.m_135381_(REMAINING_TICKS, this.fuseTicks);

            // Spokojniejszy i bardziej realistyczny dźwięk lecącego pocisku
            if (this.f_19797_ % 26 == 1) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SuperSheepMod.FLIGHT.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
            }

            // Owca regularnie beczy ze strachu w trakcie podróży
            if (this.f_19797_ % 28 == 12) {
                // Random pitch between 0.95 and 1.2.
                float bleatPitch = 0.95f + this.f_19796_.m_188501_() * 0.25f;
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SuperSheepMod.BAAA.get(), SoundSource.PLAYERS, 1.2f, bleatPitch);
            }

            // Powiadomienie o detonacji wyświetlane jako Overlay (Action Bar) nad hotbarem co 4 ticki
            if (this.m_6688_() instanceof Player rider) {
                if (this.f_19797_ % 4 == 0) {
                    // The fuse is shown in seconds at 20 ticks each, e.g. 50 ticks left reads
                    // 2.5s. The clamp keeps the display from going negative.
                    float remaining = Math.max(0.0f, this.fuseTicks / 20.0f);
                    rider.m_5661_(Component.m_237113_(
                            String.format("§e[Super Owca] §cDETONACJA ZA: §f%.1fs §7(PPM/Shift detonuje)", remaining)), true);
                }
            }

            // Głośne odliczanie na sam koniec paniki (1.25s i 0.5s przed wybuchem)
            if (this.fuseTicks == 25 || this.fuseTicks == 10) {
                // Two one-off bleats, the later one pitched higher.
                float panicPitch = this.fuseTicks == 10 ? 1.45f : 1.3f;
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SuperSheepMod.BAAA.get(), SoundSource.PLAYERS, 1.6f, panicPitch);
            }

            // Returning here skips the ticket and collision checks in the tick where the sheep has
            // already exploded.
            if (this.fuseTicks <= 0) {
                this.detonate();
                return;
            }

            // Dynamiczny chunk ticket przed owcą co 5 ticków
            if (this.f_19797_ % 5 == 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
                Vec3 move = this.m_20184_();
                // A squared speed above 0.01, meaning faster than 0.1 blocks per tick, is
                // required, so a stalled sheep adds no tickets.
                if (move.m_82556_() > 0.01D) {
                    // The ticket point is 25 ticks of travel ahead, e.g. 23 blocks at the turbo
                    // speed of 0.92.
                    Vec3 ahead = this.m_20182_().m_82549_(move.m_82490_(25.0D));
                    BlockPos aheadPos = new BlockPos((int) ahead.f_82479_, (int) ahead.f_82480_, (int) ahead.f_82481_);
                    serverLevel.m_7726_().m_8387_(TicketType.f_9447_, new ChunkPos(aheadPos), 2, aheadPos);
                }
            }

            // Widoczna, krótka fizyczna kolizja ze ścianą!
            if (this.f_19862_ || this.f_19863_) {
                this.detonate();
                return;
            }

            // Kolizja z żywymi ciałami (owcy i z innymi mobami)
            List<LivingEntity> hits = this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82400_(0.40D),
                    e -> e != this && e != this.m_6688_());
            if (!hits.isEmpty()) {
                this.detonate();
            }
        }
    }

    @Override
    protected void m_20351_(Entity passenger) {
        // Runs when the pilot leaves mid-flight and when finishFlightAndReturn dismounts them. In
        // the second case the pilot is only dismounted once the countdown is at zero, so no second
        // return starts. Leaving after the blast with ticks still left returns the player at once.
        super.m_20351_(passenger);
        // Jeśli gracz wypadł, zdetonuj owcę na miejscu, by nie latała z inercji bez jeźdźca!
        if (!this.m_9236_().f_46443_) {
            if (!this.detonated) {
                this.detonate();
            } else if (this.postExplosionTicks > 0) {
                this.finishFlightAndReturn();
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Jeśli owcę trafią jakiekolwiek obrażenia, natychmiast zdetonuj ładunek
        // zamiast posłusznie umrzeć i zniknąć. Chyba że już zdetonowała wcześniej.
        if (!this.m_9236_().f_46443_ && !this.detonated) {
            this.detonate();
            return true; // Zaakceptuj ciosy, by odtworzyć animację detonacji zamiast zniknąć
        }
        return super.m_6469_(source, amount);
    }

    public void detonate() {
        // Repeated calls are ignored once detonated or removed, so the several triggers in tick,
        // removePassenger and hurt can never explode it twice.
        if (this.detonated || this.m_213877_()) {
            return;
        }

        this.detonated = true;
        this.f_19804_.m_135381_(IS_DETONATED, true);
        this.postExplosionTicks = 28; // Odliczamy od razu ~1.4 sekundy (28 tików) do powrotu gracza

        // Owca eksploduje i natychmiast staje się nieruchoma, wisząc w miejscu wybuchu
        this.m_20256_(Vec3.f_82478_);
        // Zero velocity plus disabled physics keeps it hanging at the blast point, raised 1.2
        // blocks, for the countdown.
        this.f_19794_ = true;
        this.m_6034_(this.m_20185_(), this.m_20186_() + 1.2D, this.m_20189_());

        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SuperSheepMod.EXPLODE.get(), SoundSource.PLAYERS, 3.0f, 1.0f);
            // Power 3.8 with mob interaction, with this sheep as the explosion's source entity.
            this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.8F, Level.ExplosionInteraction.MOB);

            AABB blastBox = this.m_20191_().m_82400_(7.5D);
            // The pilot and spectators get no extra knockback; every other entity in a 7.5-block
            // box is a candidate.
            List<Entity> affected = this.m_9236_().m_6249_(this, blastBox, e -> e != this.pilotPlayer && !e.m_5833_());
            
            for (Entity target : affected) {
                Vec3 diff = target.m_20182_().m_82546_(this.m_20182_());
                double dist = diff.m_82553_();
                // The box reaches into its corners, so this distance check trims it to a 7.5-block
                // sphere.
                if (dist < 7.5D) {
                    Vec3 horizDir = new Vec3(diff.f_82479_, 0.0D, diff.f_82481_);
                    // Directly above or below the blast there is no horizontal direction, so a
                    // random normalized one is used instead.
                    if (horizDir.m_82556_() < 0.0001D) {
                        horizDir = new Vec3(this.f_19796_.m_188583_(), 0.0D, this.f_19796_.m_188583_()).m_82541_();
                    } else {
                        horizDir = horizDir.m_82541_();
                    }
                    // Spektakularny impuls odrzutu ciał i przedmiotów, słabnący z odległością
                    double falloff = (7.5D - dist) / 7.5D;
                    // Falloff runs from 1 at the centre to 0 at 7.5 blocks. At 3 blocks it is 0.6,
                    // giving a horizontal push of 1.96 and an upward push of 1.14, both added to
                    // the current velocity.
                    double horizontalPower = 1.0D + (falloff * 1.6D);
                    double verticalPower = 0.6D + (falloff * 0.9D);
                    target.m_20256_(target.m_20184_().m_82520_(horizDir.f_82479_ * horizontalPower, verticalPower, horizDir.f_82481_ * horizontalPower));
                    // Marks the velocity as changed so it is sent to clients.
                    target.f_19864_ = true;
                    
                    if (target instanceof ServerPlayer sp) {
                        // Players move on their own client, so each affected player is sent the
                        // new velocity directly.
                        sp.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(target));
                    }
                }
            }

            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                // Cząsteczki eksplozji i dymu
                serverLevel.m_8767_(ParticleTypes.f_123812_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 4, 0.6D, 0.6D, 0.6D, 0.0D);
                serverLevel.m_8767_(ParticleTypes.f_123744_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 70, 1.4D, 1.4D, 1.4D, 0.25D);
                serverLevel.m_8767_(ParticleTypes.f_123777_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 50, 1.2D, 1.2D, 1.2D, 0.1D);
            }
        }
    }

    /**
     * Server only. When the pilot is known it dismounts, teleports and restores them, then removes
     * the start ticket and discards the sheep. If pilotPlayer is null, as after loading with the
     * pilot absent, only the cleanup runs.
     */
    public void finishFlightAndReturn() {
        if (this.m_9236_().f_46443_) {
            return;
        }

        // Bezpiecznie przywracamy gracza na współrzędne startu
        if (this.pilotPlayer instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_8127_();
            // Bezpieczna teleportacja, która poprawnie powiadamia klienta i serwer
            serverPlayer.m_6021_(this.returnX, this.returnY, this.returnZ);
            serverPlayer.m_146922_(this.returnYaw);
            serverPlayer.m_146926_(this.returnPitch);
            // Removes the effect the launcher applied at launch before adding the short effect at
            // amplifier 4.
            serverPlayer.m_21195_(MobEffects.f_19609_);
            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 4, false, false)); // Lekkie zamroczenie po uderzeniu
            serverPlayer.m_5661_(Component.m_237113_("§6\u2605 KABOOM! \u2605 §cSuper Owca zdetonowana!"), true);
            
            // Wyłącz kamerę latającej owcy po zakończeniu detonacji
            SuperSheepNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new SuperSheepNetwork.StopPilotingPacket());
        }

        // Usuwanie ticketów chunka
        if (this.startChunkPos != null && this.startBlockPos != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            // Same arguments as in setPilot, which is what releases that ticket.
            serverLevel.m_7726_().m_8438_(TicketType.f_9447_, this.startChunkPos, 3, this.startBlockPos);
        }

        this.m_146870_();
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        // No equipment: the armour list is empty, every slot returns an empty stack, and slot
        // writes are ignored.
        return Collections.emptyList();
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        // No-op.
    }

    @Override
    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Saves fuse, return point, pilot id and both detonation fields so a reloaded sheep
        // resumes where it was.
        super.m_7380_(tag);
        tag.m_128405_("FuseTicks", this.fuseTicks);
        tag.m_128347_("ReturnX", this.returnX);
        tag.m_128347_("ReturnY", this.returnY);
        tag.m_128347_("ReturnZ", this.returnZ);
        tag.m_128350_("ReturnYaw", this.returnYaw);
        tag.m_128350_("ReturnPitch", this.returnPitch);
        if (this.pilotUUID != null) {
            tag.m_128362_("PilotUUID", this.pilotUUID);
        }
        tag.m_128379_("Detonated", this.detonated);
        tag.m_128405_("PostExplosionTicks", this.postExplosionTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("FuseTicks")) {
            this.fuseTicks = tag.m_128451_("FuseTicks");
        }
        if (tag.m_128441_("ReturnX")) {
            this.returnX = tag.m_128459_("ReturnX");
        }
        if (tag.m_128441_("ReturnY")) {
            this.returnY = tag.m_128459_("ReturnY");
        }
        if (tag.m_128441_("ReturnZ")) {
            this.returnZ = tag.m_128459_("ReturnZ");
        }
        if (tag.m_128441_("ReturnYaw")) {
            this.returnYaw = tag.m_128457_("ReturnYaw");
        }
        if (tag.m_128441_("ReturnPitch")) {
            this.returnPitch = tag.m_128457_("ReturnPitch");
        }
        // The pilot is searched only among players currently in this level. If none matches,
        // pilotPlayer stays null while pilotUUID is kept.
        if (tag.m_128403_("PilotUUID")) {
            this.pilotUUID = tag.m_128342_("PilotUUID");
            this.pilotPlayer = this.m_9236_().m_46003_(this.pilotUUID);
        }
        // Missing keys read as false and 0, so an untagged sheep loads undetonated. The synced
        // flag is set to match so clients follow.
        this.detonated = tag.m_128471_("Detonated");
        this.f_19804_.m_135381_(IS_DETONATED, this.detonated);
        this.postExplosionTicks = tag.m_128451_("PostExplosionTicks");
    }
}
