// Stand-in for the Iron's Spells API: the spells the Mithras sword is given, in registry order.
package io.redspace.ironsspellbooks.api.registry;

import java.util.ArrayList;
import java.util.List;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

public class SpellRegistry {
    private static final List<AbstractSpell> SPELLS = new ArrayList<>();

    public static final RegistryObject<AbstractSpell> FORTIFY_SPELL = register("fortify");
    public static final RegistryObject<AbstractSpell> BURNING_DASH_SPELL = register("burning_dash");
    public static final RegistryObject<AbstractSpell> BLOOD_SLASH_SPELL = register("blood_slash");

    private static RegistryObject<AbstractSpell> register(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("irons_spellbooks", name);
        AbstractSpell spell = new AbstractSpell(id);
        SPELLS.add(spell);
        return new RegistryObject<>(id, spell);
    }

    /** The spell's number in the registry, as stored in a tag. */
    public static int idOf(AbstractSpell spell) { return SPELLS.indexOf(spell); }

    public static AbstractSpell byId(int id) { return SPELLS.get(id); }
}
