/*
 * Loads the mod through ModLoader and prints what it registered. For the item, effect and sound
 * registries it prints only the ids whose m_135827_() equals "murasama". It then prints every
 * creative tab with its title and the keys of its items.
 */
package example;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

/** Does the host's part: loads the mod as the game would and prints what it registered. */
public class LoadMod {
    public static void main(String[] args) {
        ModLoader.load();
        print("Items", ForgeRegistries.ITEMS);
        print("Effects", ForgeRegistries.MOB_EFFECTS);
        print("Sounds", ForgeRegistries.SOUND_EVENTS);
        // Tabs are read from the whole tab registry, so tabs of any namespace are listed, each
        // followed by its items' keys from the item registry.
        ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.of(Registries.f_279569_);
        for (ResourceLocation id : tabs.getKeys()) {
            CreativeModeTab tab = tabs.getValue(id);
            System.out.println("Creative tab " + id + ": " + tab.title().getString());
            for (Item item : tab.items()) {
                System.out.println("  " + ForgeRegistries.ITEMS.getKey(item));
            }
        }
    }

    private static void print(String title, IForgeRegistry<?> registry) {
        System.out.println(title + ":");
        registry.getKeys().stream().filter(id -> id.m_135827_().equals("murasama")).forEach(id -> System.out.println("  " + id));
    }
}
