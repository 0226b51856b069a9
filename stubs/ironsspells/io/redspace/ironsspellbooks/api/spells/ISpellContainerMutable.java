// Stand-in for the Iron's Spells API: a spell container being edited.
package io.redspace.ironsspellbooks.api.spells;

public interface ISpellContainerMutable extends ISpellContainer {
    void setMaxSpellCount(int maxSpells);

    void setImproved(boolean improved);

    boolean addSpellAtIndex(AbstractSpell spell, int level, int index, boolean locked);

    ISpellContainer toImmutable();
}
