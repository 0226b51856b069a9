// Stand-in for the Iron's Spells API: the spell slots a stack carries in its tag.
package io.redspace.ironsspellbooks.api.spells;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;

public interface ISpellContainer {
    static ISpellContainer getOrCreate(ItemStack stack) {
        return SpellContainer.read(stack.m_41784_());
    }

    static void set(ItemStack stack, ISpellContainer container) {
        ((SpellContainer) container).write(stack.m_41784_());
    }

    ISpellContainerMutable mutableCopy();

    int getMaxSpellCount();

    boolean isImproved();

    @Nullable
    SpellSlot getSpellAtIndex(int index);

    record SpellSlot(AbstractSpell spell, int level, boolean locked) {
    }
}
