// Stand-in for Minecraft 1.20.1 (the host): a tag of named values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    private <T> T get(String key, Class<T> type, T absent) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : absent;
    }

    /**
     * A number stored as another type reads as 0 here, unlike Minecraft, which converts any
     * numeric tag, so a long read as an int is cast.
     */
    public int m_128451_(String key) { return get(key, Integer.class, 0); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public long m_128454_(String key) { return get(key, Long.class, 0L); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public boolean m_128471_(String key) { return get(key, Boolean.class, false); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public double m_128459_(String key) { return get(key, Double.class, 0.0); }
    public void m_128347_(String key, double value) { values.put(key, value); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public void m_128473_(String key) { values.remove(key); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }
}
