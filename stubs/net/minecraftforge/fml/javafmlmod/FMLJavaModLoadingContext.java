// Stand-in for the host's class.
package net.minecraftforge.fml.javafmlmod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The loading context of the one mod of a run, and FML's part of loading it. The host's side is
 * the client of a single-player game, which runs both sides.
 */
public final class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final IEventBus modEventBus = new IEventBus();
    /** What the mod registered while loading, as the host keeps it. */
    public final Map<EntityType<?>, AttributeSupplier> attributes = new HashMap<>();
    public final Map<ResourceLocation, List<Supplier<? extends Item>>> tabContents = new HashMap<>();
    public final Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
    public final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new HashMap<>();

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return this.modEventBus;
    }

    /**
     * Loads the mod once per run: constructs the @Mod class, registers its nested client
     * subscribers on their buses, then posts the loading events on the mod bus.
     */
    public static synchronized FMLJavaModLoadingContext load(Class<?> modClass) {
        if (current != null) {
            return current;
        }
        current = new FMLJavaModLoadingContext();
        try {
            modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass, e);
        }
        // Only nested classes of the mod class are scanned, while FML finds subscribers anywhere
        // in the mod.
        for (Class<?> nested : modClass.getDeclaredClasses()) {
            final Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? current.modEventBus : MinecraftForge.EVENT_BUS)
                        .register(nested);
            }
        }
        final IEventBus bus = current.modEventBus;
        // Posted once here, not once per registry as in Forge.
        bus.post(new RegisterEvent());
        bus.post(new EntityAttributeCreationEvent(current.attributes));
        for (ResourceLocation tab : CreativeModeTabs.ALL) {
            bus.post(new BuildCreativeModeTabContentsEvent(tab,
                    current.tabContents.computeIfAbsent(tab, key -> new ArrayList<>())));
        }
        bus.post(new EntityRenderersEvent.RegisterLayerDefinitions(current.layers));
        bus.post(new EntityRenderersEvent.RegisterRenderers(current.renderers));
        return current;
    }
}
