/*
 * Checks the loader's whole effect in one test.
 */
package org.example.xianziyu.murasama;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

import org.example.xianziyu.murasama.config.Murasama_ClientConfig;
import org.example.xianziyu.murasama.config.Murasama_Config;
import org.junit.jupiter.api.Test;

class LoadTest {
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MurasamaMod.MODID, path);
    }

    @Test
    void loadingRegistersEverythingTheModNames() {
        // Before the loader runs, entries and config values are not there yet.
        assertThrows(NullPointerException.class, MurasamaMod.MURASAMA::get);
        // Checked before load() runs, so it shows that config handles only answer after loading.
        assertThrows(IllegalStateException.class, Murasama_Config.KILL_COUNT_THRESHOLD::get);
        ModLoader.load();

        // Order matters: the compare below expects registration order, not just the same set of
        // names.
        List<String> items = List.of("murasama", "murasama_copper", "murasama_fire", "murasama_ether", "infinity_murasama",
                "murasama_terraria", "murasama_unobtainium", "murasama_posessed_paladin", "murasama_mithras");
        List<Item> registered = MurasamaMod.ITEMS.getEntries().stream().map(RegistryObject::get).toList();
        // Each registered item's key must match the list in order.
        assertEquals(items, registered.stream().map(item -> ForgeRegistries.ITEMS.getKey(item).m_135815_()).toList());
        // Each effect id must resolve to an entry whose key is that same id.
        for (String effect : List.of("blazing_brand", "tetanus", "soul_rage", "mithras_aura", "mithras_curse")) {
            assertEquals(id(effect), ForgeRegistries.MOB_EFFECTS.getKey(ForgeRegistries.MOB_EFFECTS.getValue(id(effect))));
        }
        assertSame(MurasamaMod.MURASAMA_KILL_SOUND.get(), ForgeRegistries.SOUND_EVENTS.getValue(id("murasama_kill_sound")));
        assertSame(MurasamaMod.MURASAMA_CHARGING_COMPLETE_SOUND.get(),
                ForgeRegistries.SOUND_EVENTS.getValue(id("murasama_charging_complete_sound")));

        // The tab's items must equal the items registered, in the same order, and its icon must be
        // the Murasama item.
        CreativeModeTab tab = ForgeRegistry.of(Registries.f_279569_).getValue(id("main"));
        assertEquals("Murasama", tab.title().getString());
        assertSame(MurasamaMod.MURASAMA.get(), tab.icon().m_41720_());
        assertEquals(registered, tab.items());

        // Exactly two configs, common before client, both under the file name murasama.
        assertEquals(List.of(new ModConfig(ModConfig.Type.COMMON, Murasama_Config.SPEC, "murasama"),
                new ModConfig(ModConfig.Type.CLIENT, Murasama_ClientConfig.SPEC, "murasama")), ModLoadingContext.get().getConfigs());
        // These values equal the defaults, so the specs were loaded with their default entries.
        assertEquals(10, Murasama_Config.KILL_COUNT_THRESHOLD.get());
        assertEquals(0.05, Murasama_Config.MITHRAS_BOND_HEAL_PERCENT.get());
        assertEquals(10, Murasama_ClientConfig.UI_X.get());

        // Copper sorts after iron, while every other tier sorts after netherite.
        assertEquals(List.of(Tiers.IRON), TierSortingRegistry.getEntry(MurasamaMod.MURASAMA_COPPER_TIER).after());
        for (var tier : List.of(MurasamaMod.MURASAMA_TIER, MurasamaMod.MURASAMA_FIRE_TIER, MurasamaMod.MURASAMA_ETHER_TIER,
                MurasamaMod.MURASAMA_INFINITY_TIER, MurasamaMod.MURASAMA_TERRARIA_TIER, MurasamaMod.MURASAMA_UNOBTAINIUM_TIER,
                MurasamaMod.MURASAMA_POSESSED_PALADIN_TIER, MurasamaMod.MURASAMA_MITHRAS_TIER)) {
            assertEquals(List.of(Tiers.NETHERITE), TierSortingRegistry.getEntry(tier).after());
        }
    }
}
