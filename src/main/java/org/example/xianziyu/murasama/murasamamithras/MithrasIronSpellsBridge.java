/*
 * Writes a fixed set of up to three spells into a Mithras sword's spell container, once per stack,
 * when the spells mod is loaded and the integration option is on. tryApplySpells edits a mutable
 * copy of the container and stores it back. It then sets a marker in the stack's tag so that later
 * calls return at once, and areSpellsApplied reads that same marker.
 */
package org.example.xianziyu.murasama.murasamamithras;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.ISpellContainerMutable;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

import org.example.xianziyu.murasama.config.Murasama_Config;

public class MithrasIronSpellsBridge {

    /**
     * Marker key in the stack's tag; once it is true, tryApplySpells does nothing more for that
     * stack.
     */
    private static final String TAG_SPELLS_APPLIED = "murasama_iron_spells_applied";
    private static final int MAX_SPELLS = 3;
    /**
     * Each spell has a fixed slot in the three-slot container, so its position does not depend on
     * which other spells are present.
     */
    private static final int SLOT_FORTIFY = 0;
    private static final int SLOT_BURNING_DASH = 1;
    private static final int SLOT_BLOOD_SLASH = 2;

    public static boolean isEnabled() {
        return ModList.get().isLoaded("irons_spellbooks")
                && Murasama_Config.MITHRAS_IRON_SPELLS_INTEGRATION.get();
    }

    public static void tryApplySpells(ItemStack stack) {
        if (!isEnabled()) return;
        if (stack.m_41784_().m_128471_(TAG_SPELLS_APPLIED)) return;
        AbstractSpell fortify = SpellRegistry.FORTIFY_SPELL.get();
        AbstractSpell burningDash = SpellRegistry.BURNING_DASH_SPELL.get();
        AbstractSpell bloodSlash = SpellRegistry.BLOOD_SLASH_SPELL.get();
        // Returning here leaves the marker unset, so the attempt repeats on the next call. If at
        // least one spell exists, the marker is set below even when every configured level is zero
        // or less.
        if (fortify == null && burningDash == null && bloodSlash == null) return;

        int fortifyLevel = Murasama_Config.MITHRAS_FORTIFY_LEVEL.get();
        int burningDashLevel = Murasama_Config.MITHRAS_BURNING_DASH_LEVEL.get();
        int bloodSlashLevel = Murasama_Config.MITHRAS_BLOOD_SLASH_LEVEL.get();

        // All changes go to a mutable copy; the stack itself is untouched until
        // ISpellContainer.set writes the immutable result back.
        ISpellContainerMutable mutable = ISpellContainer.getOrCreate(stack).mutableCopy();
        mutable.setMaxSpellCount(MAX_SPELLS);
        mutable.setImproved(true);

        // A configured level of zero or less leaves that slot empty.
        if (fortify != null && fortifyLevel > 0) {
            mutable.addSpellAtIndex(fortify, fortifyLevel, SLOT_FORTIFY, true);
        }
        if (burningDash != null && burningDashLevel > 0) {
            mutable.addSpellAtIndex(burningDash, burningDashLevel, SLOT_BURNING_DASH, true);
        }
        if (bloodSlash != null && bloodSlashLevel > 0) {
            mutable.addSpellAtIndex(bloodSlash, bloodSlashLevel, SLOT_BLOOD_SLASH, true);
        }
        ISpellContainer.set(stack, mutable.toImmutable());
        // The marker is written only after the container has been stored on the stack.
        stack.m_41784_().m_128379_(TAG_SPELLS_APPLIED, true);
    }

    public static boolean areSpellsApplied(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_SPELLS_APPLIED);
    }
}
