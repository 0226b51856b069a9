/*
 * Checks the simpler Murasama swords in a Host world: copper's Tetanus stacks and damage over
 * time, the model-data toggle of the ether, terraria, unobtainium, fire and infinity swords with
 * the stats and rarity that follow it, fire's Blazing Brand and healing, and infinity's hits,
 * kills and loot. Each test gives a player a sword through the host, swings or uses it, advances
 * ticks, and reads effects, attribute amounts and stack tags. The "CustomModelData" int is the
 * state flag throughout: use flips it, and the attribute amounts depend on it. Config values set
 * in a test are reloaded from the spec after it.
 */
package org.example.xianziyu.murasama;

import static org.example.xianziyu.murasama.MurasamaTest.amounts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.example.xianziyu.murasama.config.Murasama_Config;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SwordsTest {
    private final Host host = new Host();

    @AfterEach
    void resetConfig() {
        // Config values are static and outlive the test instance, so they are reloaded here.
        Murasama_Config.SPEC.load();
    }

    private static int model(ItemStack stack) {
        // 0 for a sheathed sword and 1 for an active one, as the toggle assertions below show.
        return stack.m_41784_().m_128451_("CustomModelData");
    }

    @Test
    void copperHitsStackTetanusWhichHitsOncePerLevelEachSecond() {
        // Chance 1 makes every hit apply Tetanus, so two hits stack it to amplifier 1.
        Murasama_Config.COPPER_TETANUS_CHANCE.set(1.0);
        Player player = host.player(MurasamaMod.MURASAMA_COPPER);
        LivingEntity mob = host.mob(200);
        player.attack(mob);
        // Its invulnerable ticks run out before the next hit.
        mob.f_19802_ = 0;
        player.attack(mob);
        MobEffectInstance tetanus = mob.m_21124_(MurasamaMod.TETANUS.get());
        assertEquals(1, tetanus.m_19564_());
        assertEquals(100, tetanus.m_19557_());
        // Each hit wears the sword by one.
        assertEquals(2, player.m_21205_().getDamageValue());

        int[] magicHits = {0};
        // Lowest priority, so each magic hit is counted after other listeners have run.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, LivingHurtEvent.class,
                event -> magicHits[0] += event.getSource().type().equals("magic") ? 1 : 0);
        float health = mob.m_21223_();
        host.tick(1);
        // Amplifier 1 is two levels, so two hits of 1 magic damage each land on the next tick.
        assertEquals(2, magicHits[0]);
        assertEquals(health - 2, mob.m_21223_());
        host.tick(19);
        assertEquals(2, magicHits[0]);
        host.tick(1);
        // The next pair comes only 20 ticks later.
        assertEquals(4, magicHits[0]);

        // Chance 0 and the hit leaves no Tetanus.
        Murasama_Config.COPPER_TETANUS_CHANCE.set(0.0);
        LivingEntity spared = host.mob(200);
        player.attack(spared);
        assertFalse(spared.m_21023_(MurasamaMod.TETANUS.get()));
        // The sword's modifiers apply only in the main hand.
        assertTrue(player.m_21205_().m_41720_().getAttributeModifiers(EquipmentSlot.OFFHAND, player.m_21205_()).isEmpty());
        assertEquals(List.of(5.0, -1.0, 0.0), amounts(player.m_21205_().m_41720_(), player.m_21205_()));
    }

    @Test
    void toggleSwordsFlipOnTheServerAndTheirStatsFollow() {
        for (RegistryObject<Item> sword : List.of(MurasamaMod.MURASAMA_ETHER, MurasamaMod.MURASAMA_TERRARIA,
                MurasamaMod.MURASAMA_UNOBTAINIUM, MurasamaMod.MURASAMA_FIRE, MurasamaMod.MURASAMA_INFINITY)) {
            Player player = host.player(sword);
            ItemStack stack = player.m_21205_();
            // On the server each use flips the flag from 0 to 1 and back.
            player.use(InteractionHand.MAIN_HAND);
            assertEquals(1, model(stack));
            player.use(InteractionHand.MAIN_HAND);
            assertEquals(0, model(stack));

            // A player in a client-side level: its use must not create a tag on the stack.
            Player client = new Player(new Level(true), "Alex");
            client.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(sword.get()));
            client.use(InteractionHand.MAIN_HAND);
            assertNull(client.m_21205_().m_41783_());
        }

        ItemStack ether = new ItemStack(MurasamaMod.MURASAMA_ETHER.get());
        // Sheathed and active amounts for the same stack differ only by the flag set below.
        assertEquals(List.of(9.0, -2.2, 0.0), amounts(ether.m_41720_(), ether));
        ether.m_41784_().m_128405_("CustomModelData", 1);
        assertEquals(List.of(16.0, -1.8, 2.0), amounts(ether.m_41720_(), ether));

        ItemStack terraria = new ItemStack(MurasamaMod.MURASAMA_TERRARIA.get());
        // Sheathed terraria has only two amounts and no f_22282_ modifier; the third amount and
        // f_22282_ of 1.0 appear only when active.
        assertEquals(List.of(8.0, -2.4), amounts(terraria.m_41720_(), terraria));
        assertTrue(terraria.m_41720_().getAttributeModifiers(EquipmentSlot.MAINHAND, terraria).get(Attributes.f_22282_).isEmpty());
        terraria.m_41784_().m_128405_("CustomModelData", 1);
        assertEquals(List.of(15.0, -1.6, 2.0), amounts(terraria.m_41720_(), terraria));
        assertEquals(1.0, terraria.m_41720_().getAttributeModifiers(EquipmentSlot.MAINHAND, terraria)
                .get(Attributes.f_22282_).iterator().next().getAmount());

        Player player = host.player(MurasamaMod.MURASAMA_UNOBTAINIUM);
        ItemStack unobtainium = player.m_21205_();
        assertEquals(Rarity.UNCOMMON, unobtainium.m_41720_().m_41460_(unobtainium));
        assertEquals(List.of(12.0, -2.0, 0.0), amounts(unobtainium.m_41720_(), unobtainium));
        player.use(InteractionHand.MAIN_HAND);
        // Activating also raises the rarity from uncommon to rare.
        assertEquals(Rarity.RARE, unobtainium.m_41720_().m_41460_(unobtainium));
        assertEquals(List.of(24.0, -1.0, 3.0), amounts(unobtainium.m_41720_(), unobtainium));
        player.attack(host.mob(200));
        // The hit leaves the sword's damage value at 0.
        assertEquals(0, unobtainium.getDamageValue());
    }

    @Test
    void activeFireBrandsUpToTheCapAndHealsTheWielder() {
        // Caps Blazing Brand at amplifier 1.
        Murasama_Config.FIRE_MAX_AMPLIFIER.set(1);
        Player player = host.player(MurasamaMod.MURASAMA_FIRE);
        ItemStack fire = player.m_21205_();
        player.m_21153_(6);
        LivingEntity mob = host.mob(500);
        // Sheathed, the sword neither brands nor heals, so health stays at 6.
        player.attack(mob);
        assertFalse(mob.m_21023_(MurasamaMod.BLAZING_BRAND.get()));
        assertEquals(6, player.m_21223_());

        player.use(InteractionHand.MAIN_HAND);
        assertEquals(Rarity.RARE, fire.m_41720_().m_41460_(fire));
        int[] levels = new int[3];
        for (int i = 0; i < 3; i++) {
            mob.f_19802_ = 0;
            player.attack(mob);
            levels[i] = mob.m_21124_(MurasamaMod.BLAZING_BRAND.get()).m_19564_();
        }
        // The third hit stays at amplifier 1, held by the cap.
        assertEquals(List.of(0, 1, 1), List.of(levels[0], levels[1], levels[2]));
        assertEquals(100, mob.m_21124_(MurasamaMod.BLAZING_BRAND.get()).m_19557_());
        // (20 * 0.05 + 1) * (level + 1): 2, then 4, then 4.
        assertEquals(16, player.m_21223_());

        // An anonymous subclass registered under cataclysm:blazing_brand; once it exists, the
        // sword applies it instead of its own brand.
        MobEffect cataclysm = new MobEffect(MobEffectCategory.HARMFUL, 0) {};
        ForgeRegistries.MOB_EFFECTS.register(ResourceLocation.fromNamespaceAndPath("cataclysm", "blazing_brand"), cataclysm);
        LivingEntity other = host.mob(500);
        player.attack(other);
        assertTrue(other.m_21023_(cataclysm));
        assertFalse(other.m_21023_(MurasamaMod.BLAZING_BRAND.get()));
    }

    @Test
    void blazingBrandCutsArmorAndToughnessWhileItLasts() {
        LivingEntity mob = host.mob(20);
        mob.m_21051_(Attributes.f_22284_).setBaseValue(10);
        mob.m_21051_(Attributes.f_22285_).setBaseValue(5);
        // Amplifier 1 for 3 ticks, so it ends within the test.
        mob.m_7292_(new MobEffectInstance(MurasamaMod.BLAZING_BRAND.get(), 3, 1, false, true));
        host.tick(1);
        // f_22284_ drops from 10 to 6 and f_22285_ from 5 to 3.
        assertEquals(6, mob.m_21051_(Attributes.f_22284_).getValue(), 1e-9);
        assertEquals(3, mob.m_21051_(Attributes.f_22285_).getValue(), 1e-9);
        host.tick(2);
        assertFalse(mob.m_21023_(MurasamaMod.BLAZING_BRAND.get()));
        // Both come back to base once the brand ends.
        assertEquals(10, mob.m_21051_(Attributes.f_22284_).getValue());
        assertEquals(5, mob.m_21051_(Attributes.f_22285_).getValue());
    }

    @Test
    void infinityHitsByStateAndTarget() {
        Player player = host.player(MurasamaMod.MURASAMA_INFINITY);
        ItemStack infinity = player.m_21205_();
        Item item = infinity.m_41720_();
        LivingEntity mob = host.mob(1024);
        player.attack(mob);
        // The player's 1 + the sheathed 10, then the 1000 hit lands by what it exceeds that by, as
        // the target is still invulnerable.
        assertEquals(1024 - 1000, mob.m_21223_());
        // The hit leaves the sword's damage value at 0.
        assertEquals(0, infinity.getDamageValue());

        // Active from here on, so m_7579_ kills outright.
        player.use(InteractionHand.MAIN_HAND);
        int[] deaths = {0};
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, LivingDeathEvent.class, event -> deaths[0]++);
        LivingEntity full = host.mob(1024);
        item.m_7579_(infinity, full, player);
        assertFalse(full.m_6084_());
        // Exactly one death event is posted for that kill.
        assertEquals(1, deaths[0]);

        EnderDragon dragon = host.level.addFreshEntity(new EnderDragon(host.level));
        item.m_7579_(infinity, dragon, player);
        // The dragon is also taken down to 0 health.
        assertEquals(0, dragon.m_21223_());

        Player plain = host.player(MurasamaMod.MURASAMA);
        item.m_7579_(infinity, plain, player);
        // A player without the registered helmet takes nothing from m_7579_, and no explosion is
        // made.
        assertEquals(20, plain.m_21223_());
        assertTrue(host.level.explosions.isEmpty());

        Item helmet = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(ResourceLocation.fromNamespaceAndPath("avaritia", "infinity_helmet"), helmet);
        Player armored = host.player(MurasamaMod.MURASAMA);
        armored.setPos(3, 64, 5);
        // Wearing the item registered as avaritia:infinity_helmet makes the hit cause an explosion
        // instead.
        armored.wear(new ItemStack(helmet));
        item.m_7579_(infinity, armored, player);
        assertEquals(1, host.level.explosions.size());
        assertEquals(25.0f, host.level.explosions.get(0).power());
        // The explosion has power 25 and is centred on the armoured player.
        assertEquals(armored.m_20182_(), host.level.explosions.get(0).pos());
    }

    @Test
    void infinityKillsMultiplyDropsByTheLootingLevel() {
        Player player = host.player(MurasamaMod.MURASAMA_INFINITY);
        // The same two drops with looting 3, then 0.
        for (int looting : new int[] {3, 0}) {
            Murasama_Config.INFINITY_LOOTING_LEVEL.set(looting);
            LivingEntity mob = host.mob(5);
            mob.drops.add(new ItemStack(MurasamaMod.MURASAMA.get()));
            mob.drops.add(new ItemStack(MurasamaMod.MURASAMA_COPPER.get()));
            player.attack(mob);
        }
        // Two drops times (3 + 1) give 8, and with looting 0 the two stay as they are, 10 in all.
        assertEquals(8 + 2, host.level.m_45976_(ItemEntity.class, null).size());
    }
}
