// Stand-in for the Iron's Spells API: spell slots kept in a stack's tag under ISB_ keys.
package io.redspace.ironsspellbooks.api.spells;

import java.util.Arrays;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;

import net.minecraft.nbt.CompoundTag;

class SpellContainer implements ISpellContainerMutable {
    private SpellSlot[] slots = new SpellSlot[0];
    private boolean improved;

    static SpellContainer read(CompoundTag tag) {
        SpellContainer container = new SpellContainer();
        container.setMaxSpellCount(tag.m_128451_("ISB_max"));
        container.improved = tag.m_128471_("ISB_improved");
        for (int i = 0; i < container.slots.length; i++) {
            if (tag.m_128441_("ISB_spell_" + i)) {
                container.slots[i] = new SpellSlot(SpellRegistry.byId(tag.m_128451_("ISB_spell_" + i)),
                        tag.m_128451_("ISB_level_" + i), tag.m_128471_("ISB_locked_" + i));
            }
        }
        return container;
    }

    void write(CompoundTag tag) {
        tag.m_128405_("ISB_max", slots.length);
        tag.m_128379_("ISB_improved", improved);
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                tag.m_128473_("ISB_spell_" + i);
                continue;
            }
            tag.m_128405_("ISB_spell_" + i, SpellRegistry.idOf(slots[i].spell()));
            tag.m_128405_("ISB_level_" + i, slots[i].level());
            tag.m_128379_("ISB_locked_" + i, slots[i].locked());
        }
    }

    @Override
    public ISpellContainerMutable mutableCopy() {
        SpellContainer copy = new SpellContainer();
        copy.slots = slots.clone();
        copy.improved = improved;
        return copy;
    }

    @Override
    public ISpellContainer toImmutable() { return mutableCopy(); }

    @Override public int getMaxSpellCount() { return slots.length; }
    @Override public boolean isImproved() { return improved; }
    @Override public SpellSlot getSpellAtIndex(int index) { return slots[index]; }
    @Override public void setMaxSpellCount(int maxSpells) { slots = Arrays.copyOf(slots, maxSpells); }
    @Override public void setImproved(boolean improved) { this.improved = improved; }

    @Override
    public boolean addSpellAtIndex(AbstractSpell spell, int level, int index, boolean locked) {
        if (index < 0 || index >= slots.length || slots[index] != null) return false;
        slots[index] = new SpellSlot(spell, level, locked);
        return true;
    }
}
