// Stand-in for Forge 47 (the host): each registered tier with its name and neighbours.
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tier;

public class TierSortingRegistry {
    private static final Map<Tier, Entry> ENTRIES = new HashMap<>();

    public static Tier registerTier(Tier tier, ResourceLocation name, List<Object> after, List<Object> before) {
        // Only stores it; Forge rejects a duplicate name and sorts tiers by their neighbours.
        ENTRIES.put(tier, new Entry(name, after, before));
        return tier;
    }

    public static Entry getEntry(Tier tier) {
        return ENTRIES.get(tier);
    }

    public record Entry(ResourceLocation name, List<Object> after, List<Object> before) {
    }
}
