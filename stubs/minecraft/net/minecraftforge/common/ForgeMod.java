// Stand-in for Forge 47 (the host): Forge's own attributes.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    public static final RegistryObject<Attribute> ENTITY_REACH = new RegistryObject<>(
            ResourceLocation.fromNamespaceAndPath("forge", "entity_reach"), new Attribute("forge.entity_reach", 3.0, 0.0, 1024.0));
}
