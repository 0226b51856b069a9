/*
 * Checks the Paladin sword's timed parry and Soul Rage stacking, then the Mithras sword's hits, HP
 * cut, Silver Wall block, pet bond aura, spell slots and curse, all in one Host world advanced
 * tick by tick. Each test makes players and mobs through the shared host, moves time with
 * host.tick, and reads health, attributes, effects and stack tags. Hits taken by players and pets
 * go through hurt, which names the one attacker mob, so damage sent back by a parry shows on that
 * mob's health. Config values a test sets are reloaded from the spec after it, so a chance forced
 * to 0 or 1 does not leak into the next test.
 */
package org.example.xianziyu.murasama;

import static org.example.xianziyu.murasama.MurasamaTest.amounts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.murasama.config.Murasama_Config;
import org.example.xianziyu.murasama.murasamaposessedpaladin.MurasamaPosessedPaladinItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PaladinMithrasTest {
    private final Host host = new Host();
    /**
     * The single source of every hurt call, at 100 health, so a parried 5 shows as 95.
     */
    private final LivingEntity attacker = host.mob(100);

    @AfterEach
    void resetConfig() {
        // JUnit makes a new instance per test, so host and attacker are fresh, but the config is
        // static and must be reloaded here.
        Murasama_Config.SPEC.load();
    }

    private void hurt(LivingEntity target, float amount) {
        // A "mob" source with the shared attacker, so a parry has someone to send the hit back to.
        target.m_6469_(new DamageSource("mob", attacker), amount);
    }

    /** The attributes of a passive animal, which has no attack damage. */
    private static AttributeMap passive() {
        // Used to show that the aura's f_22284_ bonus and the curse's max-health cut still apply
        // to an entity without f_22281_.
        return new AttributeMap(List.of(Attributes.f_22276_, Attributes.f_22284_));
    }

    private static double value(LivingEntity entity, Attribute attribute) {
        return entity.m_21051_(attribute).getValue();
    }

    @Test
    void parryInsideTheWindowReturnsTheHitAndEmpowers() {
        // The parry opens a window on use; a hit 10 ticks later still falls inside it.
        Player player = host.player(MurasamaMod.MURASAMA_POSESSED_PALADIN);
        ItemStack sword = player.m_21205_();
        player.use(InteractionHand.MAIN_HAND);
        assertTrue(sword.m_41784_().m_128441_(MurasamaPosessedPaladinItem.TAG_PARRY_WINDOW));
        assertTrue(player.m_36335_().m_41519_(sword.m_41720_()));
        host.tick(10);
        hurt(player, 5);

        assertEquals(20, player.m_21223_());
        assertEquals(95, attacker.m_21223_());
        assertEquals(1, sword.m_41784_().m_128451_("CustomModelData"));
        // The expiry is the hit's tick 10 plus 100, which the later ticks count towards.
        assertEquals(110, sword.m_41784_().m_128454_(MurasamaPosessedPaladinItem.TAG_PARRY_EXPIRE));
        assertFalse(sword.m_41784_().m_128441_(MurasamaPosessedPaladinItem.TAG_PARRY_WINDOW));
        // A successful parry lifts the cooldown that use set, so the sword can guard again at
        // once.
        assertFalse(player.m_36335_().m_41519_(sword.m_41720_()));
        assertEquals(ResourceLocation.fromNamespaceAndPath("minecraft", "block.anvil.land"), host.level.sounds.get(0).sound().location());
        MobEffectInstance rage = player.m_21124_(MurasamaMod.SOUL_RAGE.get());
        assertEquals(0, rage.m_19564_());
        assertEquals(200, rage.m_19557_());
        assertEquals(6, value(player, Attributes.f_22284_));
        assertEquals(1, value(player, Attributes.f_22285_));
        assertEquals(4.5, value(player, Attributes.f_22283_));
        assertEquals(List.of(12.0, -1.8, 1.0), amounts(sword.m_41720_(), sword));

        // At tick 110 the sword is still empowered, so it reverts only once the tick passes the
        // stored expiry.
        host.tick(100);
        assertEquals(1, sword.m_41784_().m_128451_("CustomModelData"));
        host.tick(1);
        assertEquals(0, sword.m_41784_().m_128451_("CustomModelData"));
        // Back to the base amounts once the model flag drops to 0.
        assertEquals(List.of(7.0, -2.6, 0.0), amounts(sword.m_41720_(), sword));
    }

    @Test
    void parryWindowEdgeCooldownAndSoulRageCap() {
        Player player = host.player(MurasamaMod.MURASAMA_POSESSED_PALADIN);
        ItemStack sword = player.m_21205_();
        player.use(InteractionHand.MAIN_HAND);
        host.tick(1);
        // Still on the cooldown the first use set, so a second use in the same window does
        // nothing.
        assertEquals(InteractionResult.PASS, player.use(InteractionHand.MAIN_HAND).result());
        // The window holds the tick the guard opened, 0 here.
        assertEquals(0, sword.m_41784_().m_128454_(MurasamaPosessedPaladinItem.TAG_PARRY_WINDOW));
        host.tick(10);
        // This hit comes at tick 11, one past the 10 ticks that parried in the first test, so it
        // lands in full and nothing is sent back.
        hurt(player, 5);
        assertEquals(15, player.m_21223_());
        assertEquals(100, attacker.m_21223_());

        // Waits out the cooldown, after which each parry clears it again, so the six uses in a row
        // all guard.
        host.tick(40);
        for (int i = 0; i < 6; i++) {
            // Clears the last hit's invulnerability so each 1-point hit is taken, and parried,
            // instead of being ignored.
            player.f_19802_ = 0;
            player.use(InteractionHand.MAIN_HAND);
            hurt(player, 1);
        }
        // Six parries would give amplifier 5, but it stops at 4.
        assertEquals(4, player.m_21124_(MurasamaMod.SOUL_RAGE.get()).m_19564_());
        // The f_22284_ bonus is 6 per level, and amplifier 4 is 5 levels.
        assertEquals(6 * 5, value(player, Attributes.f_22284_));
    }

    @Test
    void mithrasTrueDamageKillsHarvestsAndBlocksHealing() {
        // Chance 0 keeps the HP cut out, so only the 22 damage shows.
        Murasama_Config.MITHRAS_HP_REDUCE_CHANCE.set(0.0);
        Player player = host.player(MurasamaMod.MURASAMA_MITHRAS);
        LivingEntity mob = host.mob(100);
        player.attack(mob);
        assertEquals(100 - 22, mob.m_21223_());
        // Right after the hit, healing is blocked and health stays at 78.
        mob.m_5634_(5);
        assertEquals(78, mob.m_21223_());
        host.tick(100);
        // After 100 ticks the block has run out and the same heal of 5 lands.
        mob.m_5634_(5);
        assertEquals(83, mob.m_21223_());

        LivingEntity weak = host.mob(20);
        weak.playerDrops.add(new ItemStack(MurasamaMod.MURASAMA.get()));
        player.attack(weak);
        assertFalse(weak.m_6084_());
        // The one item from playerDrops is dropped as one item entity.
        assertEquals(1, host.level.m_45976_(ItemEntity.class, null).size());
        // A kill also performs this command line, which the stubbed dispatcher records.
        assertEquals(List.of("goety soul add Steve 10"), host.server.m_129892_().performed);
        // The hits leave the sword's damage value at 0.
        assertEquals(0, player.m_21205_().getDamageValue());
    }

    @Test
    void mithrasHpCutStacksUpToTheCap() {
        // Chance 1 forces the cut on every hit, and the cap of 2 stacks stops it on the third.
        Murasama_Config.MITHRAS_HP_REDUCE_CHANCE.set(1.0);
        Murasama_Config.MITHRAS_HP_REDUCE_MAX_STACKS.set(2);
        Player player = host.player(MurasamaMod.MURASAMA_MITHRAS);
        LivingEntity mob = host.mob(100);
        player.attack(mob);
        // The cut comes after the damage: 78 * 0.9 = 70.2, with max health 100 down to 90.
        assertEquals((100 - 22) * 0.9f, mob.m_21223_(), 1e-4);
        assertEquals(90, mob.m_21233_());
        mob.f_19802_ = 0;
        player.attack(mob);
        mob.f_19802_ = 0;
        player.attack(mob);
        assertEquals(80, mob.m_21233_());
        // 70.2 - 22 = 48.2, cut to 43.38, then the third hit at the cap only subtracts 22, giving
        // 21.38, and max health stays at 80.
        assertEquals(((100 - 22) * 0.9f - 22) * 0.9f - 22, mob.m_21223_(), 1e-4);
    }

    @Test
    void silverWallShrinksDamageToTheBlockerAndItsPetsInRange() {
        Player player = host.player(MurasamaMod.MURASAMA_MITHRAS);
        ItemStack sword = player.m_21205_();
        // Pets are owned by the player; far sits 9 blocks away and stranger belongs to another
        // mob.
        TamableAnimal near = host.level.addFreshEntity(new TamableAnimal(host.level, player));
        TamableAnimal far = host.level.addFreshEntity(new TamableAnimal(host.level, player));
        far.setPos(9, 0, 0);
        TamableAnimal stranger = host.level.addFreshEntity(new TamableAnimal(host.level, host.mob(20)));
        // Not yet blocking, so the 4 lands in full.
        hurt(player, 4);
        assertEquals(16, player.m_21223_());

        // The block needs Shift held while using the sword.
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.CONSUME, player.use(InteractionHand.MAIN_HAND).result());
        assertEquals(UseAnim.BLOCK, sword.m_41720_().m_6164_(sword));
        assertEquals(72000, sword.m_41720_().m_8105_(sword));
        player.f_19802_ = 0;
        hurt(player, 10);
        // 16 of 20 health at base 0.5 blocks 40%.
        assertEquals(10, player.m_21223_());
        // The pet is at full 20 health, so the 25% comes from the blocker's health, not its own: 8
        // * 0.75 = 6 taken.
        hurt(near, 8);
        // 10 of 20 health blocks 25%.
        assertEquals(14, near.m_21223_());
        hurt(far, 8);
        hurt(stranger, 8);
        // At 9 blocks the pet is out of range, and the stranger is not the blocker's, so both take
        // the full 8.
        assertEquals(12, far.m_21223_());
        assertEquals(12, stranger.m_21223_());
    }

    @Test
    void bondGivesOwnPetsInRangeTheAuraAndAHealEachSecond() {
        Player player = host.player(MurasamaMod.MURASAMA_MITHRAS);
        // Only pet and parrot are the player's and within range, so only they should get the aura.
        TamableAnimal pet = host.level.addFreshEntity(new TamableAnimal(host.level, player));
        TamableAnimal stranger = host.level.addFreshEntity(new TamableAnimal(host.level, host.mob(20)));
        TamableAnimal far = host.level.addFreshEntity(new TamableAnimal(host.level, player));
        far.setPos(0, 0, 20);
        TamableAnimal parrot = host.level.addFreshEntity(new TamableAnimal(host.level, player, passive()));
        // A wounded pet, so the heal on the pulse shows.
        pet.m_21153_(10);
        // The once-a-second counter is shared, so wait for the next pulse.
        for (int i = 0; i < 20 && !pet.m_21023_(MurasamaMod.MITHRAS_AURA.get()); i++) {
            host.tick(1);
        }
        // The aura is given for 160 ticks on each pulse.
        assertEquals(160, pet.m_21124_(MurasamaMod.MITHRAS_AURA.get()).m_19557_());
        // Max health 20 plus 10 from the aura, which also raises current health from 10 to 20
        // before the heal.
        assertEquals(30, pet.m_21233_());
        // The aura's 10, then 30 * 0.05 + 2.
        assertEquals(23.5, pet.m_21223_());
        assertEquals(6, value(pet, Attributes.f_22284_));
        assertEquals(6, value(pet, Attributes.f_22281_));
        assertFalse(stranger.m_21023_(MurasamaMod.MITHRAS_AURA.get()));
        assertFalse(far.m_21023_(MurasamaMod.MITHRAS_AURA.get()));
        // The parrot has no f_22281_, yet still gets the f_22284_ bonus.
        assertEquals(6, value(parrot, Attributes.f_22284_));
        host.tick(19);
        // 160 - 19 = 141: the aura only ticks down between pulses.
        assertEquals(141, pet.m_21124_(MurasamaMod.MITHRAS_AURA.get()).m_19557_());
        host.tick(1);
        // The 20th tick is the next pulse, which renews it to 160.
        assertEquals(160, pet.m_21124_(MurasamaMod.MITHRAS_AURA.get()).m_19557_());

        // With the sword gone, no more pulses come, and the aura runs out after 160 ticks.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        host.tick(160);
        assertFalse(pet.m_21023_(MurasamaMod.MITHRAS_AURA.get()));
        assertEquals(20, pet.m_21233_());
        // Health above the restored max of 20 is clamped down to it.
        assertEquals(20, pet.m_21223_());
        assertEquals(0, value(parrot, Attributes.f_22284_));
    }

    @Test
    void spellsAreWrittenOnceWhenTheIntegrationIsOn() {
        // Burning Dash at level 0 is left out when the slots are first written.
        Murasama_Config.MITHRAS_BURNING_DASH_LEVEL.set(0);
        Player player = host.player(MurasamaMod.MURASAMA_MITHRAS);
        host.tick(1);
        // Raising it afterwards must not change the sword, as the slots are written only once.
        Murasama_Config.MITHRAS_BURNING_DASH_LEVEL.set(3);
        host.tick(1);
        ISpellContainer spells = ISpellContainer.getOrCreate(player.m_21205_());
        assertEquals(3, spells.getMaxSpellCount());
        assertTrue(spells.isImproved());
        assertEquals(new ISpellContainer.SpellSlot(SpellRegistry.FORTIFY_SPELL.get(), 5, true), spells.getSpellAtIndex(0));
        // The middle slot stays empty, because the level was 0 when the slots were written.
        assertNull(spells.getSpellAtIndex(1));
        assertEquals(new ISpellContainer.SpellSlot(SpellRegistry.BLOOD_SLASH_SPELL.get(), 5, true), spells.getSpellAtIndex(2));

        Murasama_Config.MITHRAS_IRON_SPELLS_INTEGRATION.set(false);
        Player other = host.player(MurasamaMod.MURASAMA_MITHRAS);
        host.tick(1);
        // With the integration off, the new sword gets no slots at all.
        assertEquals(0, ISpellContainer.getOrCreate(other.m_21205_()).getMaxSpellCount());
    }

    @Test
    void curseLowersStatsWhileItLastsAndClampsHealth() {
        LivingEntity mob = host.mob(20);
        mob.m_21051_(Attributes.f_22284_).setBaseValue(10);
        mob.m_21051_(Attributes.f_22281_).setBaseValue(10);
        // Looked up by its id to show the curse is registered under murasama:mithras_curse.
        mob.m_7292_(new MobEffectInstance(ForgeRegistries.MOB_EFFECTS.getValue(
                ResourceLocation.fromNamespaceAndPath("murasama", "mithras_curse")), 5, 0, false, true));
        // Base 10 drops to 4 for f_22284_ and 6 for f_22281_, and max health is halved to 10,
        // taking current health with it.
        assertEquals(4, value(mob, Attributes.f_22284_));
        assertEquals(6, value(mob, Attributes.f_22281_));
        assertEquals(10, mob.m_21233_());
        assertEquals(10, mob.m_21223_());
        host.tick(5);
        assertEquals(10, value(mob, Attributes.f_22284_));
        assertEquals(20, mob.m_21233_());
        // The stats come back when the curse ends, but the lost health does not.
        assertEquals(10, mob.m_21223_());

        LivingEntity cow = host.level.addFreshEntity(new LivingEntity(host.level, passive()));
        cow.m_7292_(new MobEffectInstance(MurasamaMod.MITHRAS_CURSE.get(), 5, 0, false, true));
        // The cut to max health does not need f_22281_.
        assertEquals(10, cow.m_21233_());
        host.tick(5);
        assertEquals(20, cow.m_21233_());
    }
}
