/*
 * Registers the launcher item, the sheep entity type and six sounds through deferred registers.
 * The constructor binds these to the mod event bus and also adds the attribute and creative-tab
 * listeners. ClientEvents ties the model layer and renderer to the entity type. ClientForgeEvents
 * keeps static piloting state that startPiloting, stopPiloting and the tick and camera handlers
 * all share. Each client tick, while m_20202_ of f_91074_ is a live SuperSheepEntity, the handler
 * copies the rotation of f_91074_ onto the sheep, shows a countdown and sends one SteerPacket
 * carrying yaw, pitch, throttle and a detonate flag; otherwise it ends piloting once.
 */
package pl.lantaria.supersheep;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pl.lantaria.supersheep.client.SuperSheepModel;
import pl.lantaria.supersheep.client.SuperSheepRenderer;
import pl.lantaria.supersheep.network.SuperSheepNetwork;

/**
 * "Super Owca" — a piloted, exploding sheep mod.
 */
@Mod(SuperSheepMod.MOD_ID)
public final class SuperSheepMod {
    /**
     * Namespace for every register below, for each sound's ResourceLocation and for the model
     * layer and texture locations in the client classes.
     */
    public static final String MOD_ID = "supersheep";

    /**
     * Entries exist only as suppliers until the constructor calls register(bus), so get() on
     * ITEMS, ENTITIES or SOUNDS entries is only valid after their registry event.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.f_256939_, MOD_ID);

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MOD_ID);

    /**
     * The registry name and the ResourceLocation path are the same string in each sound entry, so
     * "launch" becomes supersheep:launch, and the same holds for the others.
     */
    public static final RegistryObject<SoundEvent> LAUNCH =
            SOUNDS.register("launch", () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "launch")));
    public static final RegistryObject<SoundEvent> FLIGHT =
            SOUNDS.register("flight", () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "flight")));
    public static final RegistryObject<SoundEvent> VACUUM =
            SOUNDS.register("vacuum", () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "vacuum")));
    public static final RegistryObject<SoundEvent> BAAA =
            SOUNDS.register("baaa", () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "baaa")));
    public static final RegistryObject<SoundEvent> EXPLODE =
            SOUNDS.register("explode", () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "explode")));
    public static final RegistryObject<SoundEvent> WORM_VOICE =
            SOUNDS.register("worm_voice", () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "worm_voice")));

    /**
     * The launch item, stack size 1. Named {@code wyrzutnia_owiec} (sheep launcher).
     */
    public static final RegistryObject<Item> SHEEP_LAUNCHER =
            ITEMS.register("wyrzutnia_owiec", () -> new SheepLauncherItem(new Item.Properties().m_41487_(1)));

    /**
     * Registered as "super_owca", the same id passed to the builder's final call and used as the
     * path of SuperSheepModel.LAYER_LOCATION.
     */
    public static final RegistryObject<EntityType<SuperSheepEntity>> SUPER_SHEEP =
            ENTITIES.register("super_owca", () -> EntityType.Builder
                    .<SuperSheepEntity>m_20704_(SuperSheepEntity::new, MobCategory.MISC)
                    .m_20699_(0.9F, 1.3F)
                    .m_20702_(16)
                    .m_20717_(1)
                    .m_20712_("super_owca"));

    /**
     * The three registers must be bound before the registry events fire, which is why the binding
     * happens here in the mod constructor.
     */
    public SuperSheepMod() {
        final IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(bus);
        ENTITIES.register(bus);
        SOUNDS.register(bus);

        bus.addListener(this::registerAttributes);
        bus.addListener(this::buildCreativeTab);

        // Called once, from the constructor; onClientTick later sends through
        // SuperSheepNetwork.CHANNEL.
        SuperSheepNetwork.register();
    }

    /**
     * SUPER_SHEEP.get() is safe here because the entity registry is filled before this event; the
     * value put is the attribute set built from SuperSheepEntity.createAttributes.
     */
    private void registerAttributes(final EntityAttributeCreationEvent event) {
        event.put(SUPER_SHEEP.get(), SuperSheepEntity.createAttributes().m_22265_());
    }

    /**
     * The launcher goes only into the two tabs whose keys match; every other tab is skipped.
     */
    private void buildCreativeTab(final BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256797_
                || event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(SHEEP_LAUNCHER);
        }
    }

    /**
     * Mod bus and client distribution only; the layer definition registered here is what
     * SuperSheepRenderer looks up by LAYER_LOCATION when it is constructed.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ClientEvents {
        @SubscribeEvent
        public static void registerLayers(final EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(SuperSheepModel.LAYER_LOCATION, SuperSheepModel::createBodyLayer);
        }

        @SubscribeEvent
        public static void registerRenderers(final EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(SUPER_SHEEP.get(), SuperSheepRenderer::new);
        }
    }

    /**
     * Forge bus, client only; the static fields below are shared by every handler in this class.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class ClientForgeEvents {
        /**
         * -1 means no sheep is active; stopPiloting restores this value.
         */
        private static int activeSheepId = -1;
        private static int spawnWaitTicks = 0;
        /**
         * Lets stopPiloting run once when flight ends instead of on every later tick.
         */
        private static boolean wasPiloting = false;

        /**
         * Does nothing while f_91074_ is null. The camera switch happens here only if f_91073_
         * already holds an entity with this id; otherwise onClientTick switches it once the sheep
         * is ridden.
         */
        public static void startPiloting(final int sheepEntityId) {
            final Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) return;
            
            activeSheepId = sheepEntityId;
            spawnWaitTicks = 30;
            wasPiloting = true; 
            
            final Entity sheep = mc.f_91073_ != null ? mc.f_91073_.m_6815_(sheepEntityId) : null;
            if (sheep != null) {
                mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
            }
        }

        /**
         * Gives the camera back to f_91074_ when another entity holds it, returns to first person,
         * and resets the state. The reset also runs when f_91074_ is null.
         */
        public static void stopPiloting() {
            final Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null) {
                if (mc.m_91288_() != mc.f_91074_) {
                    mc.m_91118_(mc.f_91074_);
                }
                mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
            }
            wasPiloting = false;
            activeSheepId = -1;
            spawnWaitTicks = 0;
        }

        /**
         * Cancels drawing of any player whose m_20202_ is a SuperSheepEntity, so only the sheep is
         * seen during flight.
         */
        @SubscribeEvent
        public static void onRenderPlayer(final RenderPlayerEvent.Pre event) {
            if (event.getEntity().m_20202_() instanceof SuperSheepEntity) {
                event.setCanceled(true);
            }
        }

        /**
         * Ends piloting when the camera entity is not f_91074_ and fails the same
         * m_213877_/m_6084_ checks that onClientTick applies to the sheep.
         */
        @SubscribeEvent
        public static void onComputeCameraAngles(final ViewportEvent.ComputeCameraAngles event) {
            final Minecraft mc = Minecraft.m_91087_();
            if (mc.m_91288_() != null && mc.m_91288_() != mc.f_91074_ && (mc.m_91288_().m_213877_() || !mc.m_91288_().m_6084_())) {
                stopPiloting();
            }
        }

        @SubscribeEvent
        public static void onClientTick(final TickEvent.ClientTickEvent event) {
            // Both tick phases fire this event; filtering on END runs the logic once per tick.
            if (event.phase != TickEvent.Phase.END) return;

            final Minecraft mc = Minecraft.m_91087_();
            // With no player or level there is nothing to steer, so any flight still marked as
            // active is ended.
            if (mc.f_91074_ == null || mc.f_91073_ == null) {
                if (wasPiloting) stopPiloting();
                return;
            }

            if (mc.f_91074_.m_20202_() instanceof SuperSheepEntity sheep && sheep.m_6084_() && !sheep.m_213877_()) {
                // Marks the flight so that losing this condition on a later tick leads to
                // stopPiloting in the else branch.
                wasPiloting = true;

                // Ensure third person back for airborne flight
                if (mc.f_91066_.m_92176_() != CameraType.THIRD_PERSON_BACK) {
                    mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
                }

                // After detonation the sheep only follows the view of f_91074_ and the message
                // repeats; the return skips the SteerPacket, so no steering or throttle is sent.
                if (sheep.isDetonated()) {
                    sheep.m_146922_(mc.f_91074_.m_146908_());
                    sheep.m_146926_(mc.f_91074_.m_146909_());
                    sheep.f_19859_ = mc.f_91074_.m_146908_();
                    sheep.f_19860_ = mc.f_91074_.m_146909_();

                    mc.f_91074_.m_5661_(Component.m_237113_("§6★ KABOOM! ★ §eOcena zniszczeń... §7(Shift aby powrócić natychmiast)"), true);
                    return; 
                }

                // Both the current and the previous rotation fields get targetYaw. The renderer's
                // roll is built from m_146908_ minus f_19859_, so both hold the same value at this
                // point.
                float targetYaw = mc.f_91074_.m_146908_();
                float targetPitch = mc.f_91074_.m_146909_();

                sheep.m_146922_(targetYaw);
                sheep.m_146926_(targetPitch);
                sheep.f_19859_ = targetYaw;
                sheep.f_19860_ = targetPitch;
                sheep.f_20885_ = targetYaw;
                sheep.f_20886_ = targetYaw;
                sheep.f_20883_ = targetYaw;
                sheep.f_20884_ = targetYaw;

                // Refreshes every 4th tick of f_91074_.f_19797_. Remaining ticks become seconds at
                // 20 per tick-second: 70 ticks show "3.5s", and a negative count shows "0.0s"
                // because of Math.max.
                if (mc.f_91074_.f_19797_ % 4 == 0) {
                    double secondsLeft = Math.max(0.0D, sheep.getRemainingTicks() / 20.0D);
                    mc.f_91074_.m_5661_(Component.m_237113_(String.format("§e[Super Owca] §cDETONACJA ZA: §f%.1fs §7(PPM/LPM/Shift/Spacja detonuje)", secondsLeft)), true);
                }

                // While sheep.f_19797_ is 6 or less, detonatePressed stays false even if any of
                // the four keys is held.
                boolean detonatePressed = false;
                if (sheep.f_19797_ > 6) {
                    detonatePressed = mc.f_91066_.f_92096_.m_90857_() ||
                                      mc.f_91066_.f_92095_.m_90857_() ||
                                      mc.f_91066_.f_92090_.m_90857_() ||
                                      mc.f_91066_.f_92089_.m_90857_();
                }

                // f_92085_ gives 1 and f_92087_ gives -1. If both are held, the first check wins;
                // if neither is held, the throttle is 0.
                float throttle = 0F;
                if (mc.f_91066_.f_92085_.m_90857_()) throttle = 1F;
                else if (mc.f_91066_.f_92087_.m_90857_()) throttle = -1F;

                // One packet per live, undetonated tick, addressed by the sheep's m_19879_ id.
                SuperSheepNetwork.CHANNEL.sendToServer(new SuperSheepNetwork.SteerPacket(
                        sheep.m_19879_(),
                        targetYaw,
                        targetPitch,
                        throttle,
                        detonatePressed));
            } else {
                // Reached when m_20202_ is not a SuperSheepEntity or the sheep fails the live
                // checks; wasPiloting limits this to one call.
                if (wasPiloting) {
                    stopPiloting();
                }
            }
        }
    }
}
