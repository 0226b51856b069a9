// Stand-in for Forge 47 (the host): the registries the mod fills, with the vanilla sound it plays.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;

/**
 * Only three registries exist here, with vanilla's anvil-land sound put in by hand at class load.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = ForgeRegistry.of(ResourceKey.createRegistryKey("item"));
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = ForgeRegistry.of(ResourceKey.createRegistryKey("sound_event"));
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = ForgeRegistry.of(ResourceKey.createRegistryKey("mob_effect"));

    static {
        ResourceLocation anvilLand = ResourceLocation.fromNamespaceAndPath("minecraft", "block.anvil.land");
        SOUND_EVENTS.register(anvilLand, SoundEvent.m_262824_(anvilLand));
    }
}
