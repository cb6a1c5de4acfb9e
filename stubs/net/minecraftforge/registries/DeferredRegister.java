// Stand-in for the host's class.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Ignores the registry argument and fills every entry on any RegisterEvent, whereas Forge fills
 * only from its own registry.
 */
public final class DeferredRegister<T> {
    private final String modId;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(String modId) {
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(ResourceLocation registry, String modId) {
        return new DeferredRegister<>(modId);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        final RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(this.modId, name));
        this.entries.put(object, supplier);
        return object;
    }

    public void register(IEventBus bus) {
        bus.addListener(this::onRegister);
    }

    public Set<RegistryObject<? extends T>> getEntries() {
        return this.entries.keySet();
    }

    private void onRegister(RegisterEvent event) {
        this.entries.forEach((object, supplier) -> object.fill(supplier.get()));
    }
}
