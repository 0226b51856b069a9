/*
 * Builds a single Forge config spec in a static block. Each setting becomes a typed value handle
 * with a default and an allowed range, grouped into one section per sword, and SPEC is built only
 * after every handle above it is defined. The handles are public static finals read through get(),
 * which works only once the spec is loaded; before that LoadTest expects IllegalStateException.
 * register() hands SPEC to the mod loading context as the common config.
 */
package org.example.xianziyu.murasama.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Common settings of every sword: stats per state, effect strengths and the Mithras abilities.
 * Chances and fractions lie in 0..1; damage, speed and reach are added to the player's base.
 */
public class Murasama_Config {
    /**
     * Assigned last in the static block from the same builder, so it covers every value defined
     * before build().
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Like every handle here, assigned exactly once in the static block; reading get() before the
     * loader has loaded the spec throws, which LoadTest checks on this handle.
     */
    public static final ForgeConfigSpec.IntValue KILL_COUNT_THRESHOLD;
    public static final ForgeConfigSpec.IntValue INACTIVITY_TIMEOUT_SECONDS;
    public static final ForgeConfigSpec.DoubleValue ADDITIONAL_DAMAGE_PERCENT;
    /**
     * Murasama has two stat sets, chosen by the sword's state: MurasamaTest expects the sheathed
     * defaults 7.0, -2.6, 0.0 before activation and the active 14.0, -2.0, 1.5 once
     * CustomModelData is 1.
     */
    public static final ForgeConfigSpec.DoubleValue MURASAMA_ACTIVE_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue MURASAMA_ACTIVE_SPEED;
    public static final ForgeConfigSpec.DoubleValue MURASAMA_ACTIVE_REACH;
    public static final ForgeConfigSpec.DoubleValue MURASAMA_SHEATHED_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue MURASAMA_SHEATHED_SPEED;
    public static final ForgeConfigSpec.DoubleValue MURASAMA_SHEATHED_REACH;

    /**
     * Copper has a single stat set with no active state, plus the tetanus roll.
     */
    public static final ForgeConfigSpec.DoubleValue COPPER_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue COPPER_SPEED;
    public static final ForgeConfigSpec.DoubleValue COPPER_REACH;
    public static final ForgeConfigSpec.DoubleValue COPPER_TETANUS_CHANCE;
    public static final ForgeConfigSpec.IntValue COPPER_TETANUS_DURATION;

    /**
     * Fire keeps the two-state stat sets and adds the blazing brand's duration, level cap and
     * lifesteal.
     */
    public static final ForgeConfigSpec.DoubleValue FIRE_ACTIVE_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue FIRE_ACTIVE_SPEED;
    public static final ForgeConfigSpec.DoubleValue FIRE_ACTIVE_REACH;
    public static final ForgeConfigSpec.DoubleValue FIRE_SHEATHED_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue FIRE_SHEATHED_SPEED;
    public static final ForgeConfigSpec.DoubleValue FIRE_SHEATHED_REACH;
    public static final ForgeConfigSpec.IntValue FIRE_EFFECT_DURATION;
    public static final ForgeConfigSpec.IntValue FIRE_MAX_AMPLIFIER;
    public static final ForgeConfigSpec.DoubleValue FIRE_LIFESTEAL_PERCENT;

    public static final ForgeConfigSpec.DoubleValue ETHER_ACTIVE_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue ETHER_ACTIVE_SPEED;
    public static final ForgeConfigSpec.DoubleValue ETHER_ACTIVE_REACH;
    public static final ForgeConfigSpec.DoubleValue ETHER_SHEATHED_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue ETHER_SHEATHED_SPEED;
    public static final ForgeConfigSpec.DoubleValue ETHER_SHEATHED_REACH;

    /**
     * Infinity's looting level is shown in its tooltip; MurasamaTest reads "Looting III" at the
     * default of 3.
     */
    public static final ForgeConfigSpec.DoubleValue INFINITY_ACTIVE_SPEED;
    public static final ForgeConfigSpec.DoubleValue INFINITY_ACTIVE_REACH;
    public static final ForgeConfigSpec.DoubleValue INFINITY_SHEATHED_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue INFINITY_SHEATHED_SPEED;
    public static final ForgeConfigSpec.DoubleValue INFINITY_SHEATHED_REACH;
    public static final ForgeConfigSpec.IntValue INFINITY_LOOTING_LEVEL;

    public static final ForgeConfigSpec.DoubleValue TERRARIA_ACTIVE_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue TERRARIA_ACTIVE_SPEED;
    public static final ForgeConfigSpec.DoubleValue TERRARIA_ACTIVE_REACH;
    public static final ForgeConfigSpec.DoubleValue TERRARIA_ACTIVE_KNOCKBACK;
    public static final ForgeConfigSpec.DoubleValue TERRARIA_SHEATHED_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue TERRARIA_SHEATHED_SPEED;

    public static final ForgeConfigSpec.DoubleValue UNOBTAINIUM_ACTIVE_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue UNOBTAINIUM_ACTIVE_SPEED;
    public static final ForgeConfigSpec.DoubleValue UNOBTAINIUM_ACTIVE_REACH;
    public static final ForgeConfigSpec.DoubleValue UNOBTAINIUM_SHEATHED_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue UNOBTAINIUM_SHEATHED_SPEED;
    public static final ForgeConfigSpec.DoubleValue UNOBTAINIUM_SHEATHED_REACH;

    /**
     * Paladin stats come in a normal set and a parry set, with three tick-based timings for the
     * parry.
     */
    public static final ForgeConfigSpec.DoubleValue PALADIN_NORMAL_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue PALADIN_NORMAL_SPEED;
    public static final ForgeConfigSpec.DoubleValue PALADIN_NORMAL_REACH;
    public static final ForgeConfigSpec.DoubleValue PALADIN_PARRY_DAMAGE_BONUS;
    public static final ForgeConfigSpec.DoubleValue PALADIN_PARRY_SPEED_BONUS;
    public static final ForgeConfigSpec.DoubleValue PALADIN_PARRY_REACH_BONUS;
    public static final ForgeConfigSpec.IntValue PALADIN_PARRY_COOLDOWN;
    public static final ForgeConfigSpec.IntValue PALADIN_PARRY_EXPIRE_DURATION;
    public static final ForgeConfigSpec.IntValue PALADIN_PARRY_WINDOW_FRAMES;

    /**
     * Mithras has one stat set and a set of abilities, each with a boolean switch followed by its
     * tuning values.
     */
    public static final ForgeConfigSpec.DoubleValue MITHRAS_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue MITHRAS_SPEED;
    public static final ForgeConfigSpec.DoubleValue MITHRAS_REACH;
    public static final ForgeConfigSpec.BooleanValue MITHRAS_REAL_ENABLED;
    public static final ForgeConfigSpec.BooleanValue MITHRAS_HARVEST_ENABLED;
    public static final ForgeConfigSpec.IntValue MITHRAS_HARVEST_SOUL_AMOUNT;
    public static final ForgeConfigSpec.BooleanValue MITHRAS_NO_HEAL_ENABLED;
    public static final ForgeConfigSpec.IntValue MITHRAS_NO_HEAL_DURATION_TICKS;
    public static final ForgeConfigSpec.BooleanValue MITHRAS_HP_REDUCE_ENABLED;
    public static final ForgeConfigSpec.DoubleValue MITHRAS_HP_REDUCE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue MITHRAS_HP_REDUCE_CURRENT_PERCENT;
    public static final ForgeConfigSpec.DoubleValue MITHRAS_HP_REDUCE_MAX_PERCENT_PER_STACK;
    public static final ForgeConfigSpec.IntValue MITHRAS_HP_REDUCE_MAX_STACKS;
    public static final ForgeConfigSpec.BooleanValue MITHRAS_SILVER_WALL_ENABLED;
    public static final ForgeConfigSpec.DoubleValue MITHRAS_SILVER_WALL_REDUCTION_BASE;
    public static final ForgeConfigSpec.BooleanValue MITHRAS_BOND_ENABLED;
    public static final ForgeConfigSpec.IntValue MITHRAS_BOND_RANGE;
    public static final ForgeConfigSpec.DoubleValue MITHRAS_BOND_HEAL_PERCENT;
    public static final ForgeConfigSpec.DoubleValue MITHRAS_BOND_HEAL_FLAT;
    public static final ForgeConfigSpec.BooleanValue MITHRAS_IRON_SPELLS_INTEGRATION;
    public static final ForgeConfigSpec.IntValue MITHRAS_FORTIFY_LEVEL;
    public static final ForgeConfigSpec.IntValue MITHRAS_BURNING_DASH_LEVEL;
    public static final ForgeConfigSpec.IntValue MITHRAS_BLOOD_SLASH_LEVEL;

    static {
        // Each push opens a named section and each pop closes it, so the key a value is stored
        // under is its section path plus its own name.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Shared upper bound for damage and speed; reach is capped separately at 64.0 and Terraria
        // knockback at 5.0.
        final double maxStat = 10000.0;

        // Keys such as activeDamage reappear in several sections without clashing, because each
        // sits under its own pushed section.
        builder.comment("Murasama: kill charge and active state").push("murasama");
        // The minimum of 1 means the config never yields the zero threshold for which
        // getChargePercent returns 0; at the default 10, three kills show as Charge: 30% on the
        // HUD.
        KILL_COUNT_THRESHOLD = builder.comment("Kills needed to charge the sword.").defineInRange("killCountThreshold", 10, 1, Integer.MAX_VALUE);
        // Ranges up to 3600 s, one hour. At the default 30 s, a sword last used 6 s ago shows
        // about 80% energy, and one last used 31 s ago is sheathed on the next tick.
        INACTIVITY_TIMEOUT_SECONDS = builder.comment("Seconds without a hit before the active sword sheathes.").defineInRange("inactivityTimeoutSeconds", 30, 1, 3600);
        // At the default 10 on a target with max health 100, the extra hit deals 10, so
        // MurasamaTest expects 100 - 10 - 15 = 75 health left.
        ADDITIONAL_DAMAGE_PERCENT = builder.comment("Extra damage of an active hit, in percent of the target's max health.").defineInRange("additionalDamagePercent", 10.0, 0.0, 100.0);
        MURASAMA_ACTIVE_DAMAGE = builder.defineInRange("activeDamage", 14.0, 0.0, maxStat);
        // Speed is added to the player's base attack speed of 4, so the -4.0 floor keeps the total
        // at zero or above.
        MURASAMA_ACTIVE_SPEED = builder.defineInRange("activeSpeed", -2.0, -4.0, maxStat);
        // Reach is an addition to the player's base reach; the default 1.5 applies only while
        // active, since sheathed reach defaults to 0.0.
        MURASAMA_ACTIVE_REACH = builder.defineInRange("activeReach", 1.5, 0.0, 64.0);
        MURASAMA_SHEATHED_DAMAGE = builder.defineInRange("sheathedDamage", 7.0, 0.0, maxStat);
        MURASAMA_SHEATHED_SPEED = builder.defineInRange("sheathedSpeed", -2.6, -4.0, maxStat);
        MURASAMA_SHEATHED_REACH = builder.defineInRange("sheathedReach", 0.0, 0.0, 64.0);
        // Every push needs this matching pop before the next section; without it, later sections
        // would nest inside this one and their keys would move.
        builder.pop();

        builder.comment("Copper sword and tetanus").push("copper");
        COPPER_DAMAGE = builder.defineInRange("damage", 5.0, 0.0, maxStat);
        COPPER_SPEED = builder.defineInRange("speed", -1.0, -4.0, maxStat);
        COPPER_REACH = builder.defineInRange("reach", 0.0, 0.0, 64.0);
        // A fraction, not a percent: the default 0.3 means about three hits in ten.
        COPPER_TETANUS_CHANCE = builder.comment("Chance of a hit to give tetanus.").defineInRange("tetanusChance", 0.3, 0.0, 1.0);
        // At 20 ticks per second, the default 100 ticks is 5 seconds and the cap of 72000 ticks is
        // one hour.
        COPPER_TETANUS_DURATION = builder.comment("Tetanus duration in ticks.").defineInRange("tetanusDuration", 100, 1, 72000);
        builder.pop();

        builder.comment("Fire sword and blazing brand").push("fire");
        FIRE_ACTIVE_DAMAGE = builder.defineInRange("activeDamage", 13.0, 0.0, maxStat);
        FIRE_ACTIVE_SPEED = builder.defineInRange("activeSpeed", -2.0, -4.0, maxStat);
        FIRE_ACTIVE_REACH = builder.defineInRange("activeReach", 1.0, 0.0, 64.0);
        FIRE_SHEATHED_DAMAGE = builder.defineInRange("sheathedDamage", 8.0, 0.0, maxStat);
        FIRE_SHEATHED_SPEED = builder.defineInRange("sheathedSpeed", -2.4, -4.0, maxStat);
        FIRE_SHEATHED_REACH = builder.defineInRange("sheathedReach", 0.0, 0.0, 64.0);
        FIRE_EFFECT_DURATION = builder.comment("Blazing brand duration in ticks.").defineInRange("effectDuration", 100, 1, 72000);
        // Levels count from 0, so the default 4 allows five levels, 0 through 4.
        FIRE_MAX_AMPLIFIER = builder.comment("Highest blazing brand level (0 is the first).").defineInRange("maxAmplifier", 4, 0, 255);
        // Unlike ADDITIONAL_DAMAGE_PERCENT, which runs 0 to 100, this is a fraction in 0..1, so
        // the default 0.05 means 5%.
        FIRE_LIFESTEAL_PERCENT = builder.comment("Heal per brand level, as a fraction of the wielder's max health, plus 1.").defineInRange("lifestealPercent", 0.05, 0.0, 1.0);
        builder.pop();

        builder.comment("Ether sword").push("ether");
        ETHER_ACTIVE_DAMAGE = builder.defineInRange("activeDamage", 16.0, 0.0, maxStat);
        ETHER_ACTIVE_SPEED = builder.defineInRange("activeSpeed", -1.8, -4.0, maxStat);
        ETHER_ACTIVE_REACH = builder.defineInRange("activeReach", 2.0, 0.0, 64.0);
        ETHER_SHEATHED_DAMAGE = builder.defineInRange("sheathedDamage", 9.0, 0.0, maxStat);
        ETHER_SHEATHED_SPEED = builder.defineInRange("sheathedSpeed", -2.2, -4.0, maxStat);
        ETHER_SHEATHED_REACH = builder.defineInRange("sheathedReach", 0.0, 0.0, 64.0);
        builder.pop();

        builder.comment("Infinity sword").push("infinity");
        INFINITY_ACTIVE_SPEED = builder.defineInRange("activeSpeed", -1.0, -4.0, maxStat);
        INFINITY_ACTIVE_REACH = builder.defineInRange("activeReach", 5.0, 0.0, 64.0);
        INFINITY_SHEATHED_DAMAGE = builder.defineInRange("sheathedDamage", 10.0, 0.0, maxStat);
        INFINITY_SHEATHED_SPEED = builder.defineInRange("sheathedSpeed", -2.0, -4.0, maxStat);
        INFINITY_SHEATHED_REACH = builder.defineInRange("sheathedReach", 0.0, 0.0, 64.0);
        // The default 3 is shown in the Infinity tooltip as "Looting III".
        INFINITY_LOOTING_LEVEL = builder.comment("Extra copies of each drop of a kill; 0 turns it off.").defineInRange("lootingLevel", 3, 0, 255);
        builder.pop();

        builder.comment("Terraria sword").push("terraria");
        TERRARIA_ACTIVE_DAMAGE = builder.defineInRange("activeDamage", 15.0, 0.0, maxStat);
        TERRARIA_ACTIVE_SPEED = builder.defineInRange("activeSpeed", -1.6, -4.0, maxStat);
        TERRARIA_ACTIVE_REACH = builder.defineInRange("activeReach", 2.0, 0.0, 64.0);
        // Knockback has its own narrower range, 0 to 5, and defaults to 1.0.
        TERRARIA_ACTIVE_KNOCKBACK = builder.defineInRange("activeKnockback", 1.0, 0.0, 5.0);
        TERRARIA_SHEATHED_DAMAGE = builder.defineInRange("sheathedDamage", 8.0, 0.0, maxStat);
        TERRARIA_SHEATHED_SPEED = builder.defineInRange("sheathedSpeed", -2.4, -4.0, maxStat);
        builder.pop();

        builder.comment("Unobtainium sword").push("unobtainium");
        UNOBTAINIUM_ACTIVE_DAMAGE = builder.defineInRange("activeDamage", 24.0, 0.0, maxStat);
        UNOBTAINIUM_ACTIVE_SPEED = builder.defineInRange("activeSpeed", -1.0, -4.0, maxStat);
        UNOBTAINIUM_ACTIVE_REACH = builder.defineInRange("activeReach", 3.0, 0.0, 64.0);
        UNOBTAINIUM_SHEATHED_DAMAGE = builder.defineInRange("sheathedDamage", 12.0, 0.0, maxStat);
        UNOBTAINIUM_SHEATHED_SPEED = builder.defineInRange("sheathedSpeed", -2.0, -4.0, maxStat);
        UNOBTAINIUM_SHEATHED_REACH = builder.defineInRange("sheathedReach", 0.0, 0.0, 64.0);
        builder.pop();

        // Parry values hold larger stats than the normal set, 12.0 damage against 7.0 and -1.8
        // speed against -2.6.
        builder.comment("Possessed Paladin sword and its parry").push("paladin");
        PALADIN_NORMAL_DAMAGE = builder.defineInRange("normalDamage", 7.0, 0.0, maxStat);
        PALADIN_NORMAL_SPEED = builder.defineInRange("normalSpeed", -2.6, -4.0, maxStat);
        PALADIN_NORMAL_REACH = builder.defineInRange("normalReach", 0.0, 0.0, 64.0);
        PALADIN_PARRY_DAMAGE_BONUS = builder.defineInRange("parryDamage", 12.0, 0.0, maxStat);
        PALADIN_PARRY_SPEED_BONUS = builder.defineInRange("parrySpeed", -1.8, -4.0, maxStat);
        PALADIN_PARRY_REACH_BONUS = builder.defineInRange("parryReach", 1.0, 0.0, 64.0);
        // A cooldown of 0 is allowed here, unlike the expire duration, which needs at least 1
        // tick; the default 40 ticks is 2 seconds.
        PALADIN_PARRY_COOLDOWN = builder.comment("Ticks before the parry can be used again.").defineInRange("parryCooldown", 40, 0, 72000);
        // The default 100 ticks, 5 seconds, is longer than the default 10-tick parry window.
        PALADIN_PARRY_EXPIRE_DURATION = builder.comment("Ticks the parry stats last.").defineInRange("parryExpireDuration", 100, 1, 72000);
        // A window of 0 ticks is allowed; the default 10 ticks is half a second.
        PALADIN_PARRY_WINDOW_FRAMES = builder.comment("Ticks after use in which a hit is parried.").defineInRange("parryWindowFrames", 10, 0, 72000);
        builder.pop();

        builder.comment("Mithras sword").push("mithras");
        MITHRAS_DAMAGE = builder.defineInRange("damage", 21.0, 0.0, maxStat);
        MITHRAS_SPEED = builder.defineInRange("speed", 0.0, -4.0, maxStat);
        MITHRAS_REACH = builder.defineInRange("reach", 1.0, 0.0, 64.0);
        // Boolean switches use define with only a default, since a true/false value takes no
        // range.
        MITHRAS_REAL_ENABLED = builder.comment("Hits set health directly, past armor and cancelling.").define("realDamageEnabled", true);
        MITHRAS_HARVEST_ENABLED = builder.comment("A kill runs the soul harvest command.").define("harvestEnabled", true);
        // Upper limit 100000; 0 is allowed even while the harvest switch is on.
        MITHRAS_HARVEST_SOUL_AMOUNT = builder.defineInRange("harvestSoulAmount", 10, 0, 100000);
        MITHRAS_NO_HEAL_ENABLED = builder.comment("A hit blocks the target's healing for a while.").define("noHealEnabled", true);
        // Ticks, so the default 100 is 5 seconds.
        MITHRAS_NO_HEAL_DURATION_TICKS = builder.defineInRange("noHealDurationTicks", 100, 0, 72000);
        MITHRAS_HP_REDUCE_ENABLED = builder.comment("A hit may cut current and max health in stacks.").define("hpReduceEnabled", true);
        // A chance per hit in 0..1, so the default 0.25 means about one hit in four.
        MITHRAS_HP_REDUCE_CHANCE = builder.defineInRange("hpReduceChance", 0.25, 0.0, 1.0);
        MITHRAS_HP_REDUCE_CURRENT_PERCENT = builder.defineInRange("hpReduceCurrentPercent", 0.1, 0.0, 1.0);
        // With the defaults, five stacks of 0.1 each add up to 0.5 of max health.
        MITHRAS_HP_REDUCE_MAX_PERCENT_PER_STACK = builder.defineInRange("hpReduceMaxPercentPerStack", 0.1, 0.0, 1.0);
        MITHRAS_HP_REDUCE_MAX_STACKS = builder.defineInRange("hpReduceMaxStacks", 5, 0, 100);
        MITHRAS_SILVER_WALL_ENABLED = builder.comment("Sneak and use to block damage to you and your pets.").define("silverWallEnabled", true);
        // A fraction in 0..1, defaulting to 0.5.
        MITHRAS_SILVER_WALL_REDUCTION_BASE = builder.defineInRange("silverWallReductionBase", 0.5, 0.0, 1.0);
        MITHRAS_BOND_ENABLED = builder.comment("Pets in range get the aura and a heal every second.").define("bondEnabled", true);
        // Allowed range 0 to 128, default 8.
        MITHRAS_BOND_RANGE = builder.defineInRange("bondRange", 8, 0, 128);
        MITHRAS_BOND_HEAL_PERCENT = builder.defineInRange("bondHealPercent", 0.05, 0.0, 1.0);
        // Flat heal has its own cap of 1024.0, apart from the 0..1 percent above.
        MITHRAS_BOND_HEAL_FLAT = builder.defineInRange("bondHealFlat", 2.0, 0.0, 1024.0);
        MITHRAS_IRON_SPELLS_INTEGRATION = builder.comment("Give the sword spells when Iron's Spells is loaded.").define("ironSpellsIntegration", true);
        // Each of the three spell levels lies in 0..10 and defaults to 5.
        MITHRAS_FORTIFY_LEVEL = builder.defineInRange("fortifyLevel", 5, 0, 10);
        MITHRAS_BURNING_DASH_LEVEL = builder.defineInRange("burningDashLevel", 5, 0, 10);
        MITHRAS_BLOOD_SLASH_LEVEL = builder.defineInRange("bloodSlashLevel", 5, 0, 10);
        builder.pop();

        // Must stay after the last pop, so the spec is built with every section closed.
        SPEC = builder.build();
    }

    /**
     * LoadTest expects this COMMON entry, with file name murasama, first in the loading context's
     * config list, followed by the client config.
     */
    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }
}
