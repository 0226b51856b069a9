// Stand-in for the Iron's Spells API: a spell, known by its id.
package io.redspace.ironsspellbooks.api.spells;

import net.minecraft.resources.ResourceLocation;

public class AbstractSpell {
    private final ResourceLocation id;

    public AbstractSpell(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getSpellResource() { return id; }
}
