// Stand-in for the host's class.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * The value comes only from fill, whereas Forge looks it up in the registry by id.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    @Nullable
    private Object value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return this.id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        if (this.value == null) {
            throw new NullPointerException("Not registered yet: " + this.id);
        }
        return (T) this.value;
    }

    void fill(Object value) {
        this.value = value;
    }
}
