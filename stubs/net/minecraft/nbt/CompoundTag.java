// Stand-in for the host's class.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128441_(String key) {
        return this.values.containsKey(key);
    }

    /**
     * Only a stored int counts; the host also reads other numeric tags as an int.
     */
    public int m_128451_(String key) {
        return this.values.get(key) instanceof Integer value ? value : 0;
    }

    public void m_128405_(String key, int value) {
        this.values.put(key, value);
    }

    public double m_128459_(String key) {
        return this.values.get(key) instanceof Double value ? value : 0.0D;
    }

    public void m_128347_(String key, double value) {
        this.values.put(key, value);
    }

    public float m_128457_(String key) {
        return this.values.get(key) instanceof Float value ? value : 0.0F;
    }

    public void m_128350_(String key, float value) {
        this.values.put(key, value);
    }

    /**
     * Only a stored boolean counts; the host reads a byte, so any nonzero number is true.
     */
    public boolean m_128471_(String key) {
        return this.values.get(key) instanceof Boolean value && value;
    }

    public void m_128379_(String key, boolean value) {
        this.values.put(key, value);
    }

    public boolean m_128403_(String key) {
        return this.values.get(key) instanceof UUID;
    }

    public UUID m_128342_(String key) {
        return (UUID) this.values.get(key);
    }

    public void m_128362_(String key, UUID value) {
        this.values.put(key, value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && this.values.equals(tag.values);
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }
}
