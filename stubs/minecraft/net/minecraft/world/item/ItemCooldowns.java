// Stand-in for Minecraft 1.20.1 (the host): a player's item cooldowns, counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new HashMap<>();

    public boolean m_41519_(Item item) { return remaining.containsKey(item); }
    public void m_41524_(Item item, int ticks) { remaining.put(item, ticks); }
    public void m_41527_(Item item) { remaining.remove(item); }

    public void tick() {
        remaining.replaceAll((item, ticks) -> ticks - 1);
        remaining.values().removeIf(ticks -> ticks <= 0);
    }
}
