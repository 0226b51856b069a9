/*
 * Each test gets a new Host, a player holding a fresh Murasama, and that sword's tag, kept as a
 * field so values written through it are seen by the sword. Tests drive kills, use, ticks and the
 * HUD, then read KillCount, CustomModelData and LastAttackTime from the tag, along with the sounds
 * the level recorded. After each test, the common config and the shift flag are reset.
 */
package org.example.xianziyu.murasama;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.example.xianziyu.murasama.config.Murasama_Config;
import org.example.xianziyu.murasama.murasama.MurasamaItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MurasamaTest {
    /**
     * JUnit builds a new instance for each test, so these fields, and with them the world, are
     * fresh every time.
     */
    private final Host host = new Host();
    private final Player player = host.player(MurasamaMod.MURASAMA);
    private final ItemStack sword = player.m_21205_();
    private final CompoundTag tag = sword.m_41784_();

    /**
     * Runs after every test, so config changes and the shift flag set by one test don't carry into
     * the next.
     */
    @AfterEach
    void resetConfig() {
        Murasama_Config.SPEC.load();
        Screen.shiftDown = false;
    }

    /**
     * Each mob has 20 max health but is set to 1, so one hit kills it; the check fails the test if
     * it survives.
     */
    private void kill(Player killer, int times) {
        for (int i = 0; i < times; i++) {
            LivingEntity mob = host.mob(20);
            mob.m_21153_(1);
            killer.attack(mob);
            assertFalse(mob.m_6084_());
        }
    }

    /**
     * Counts every recorded play of the sound in the level, so a second play shows up as 2.
     */
    private long played(RegistryObject<SoundEvent> sound) {
        return host.level.sounds.stream().filter(s -> s.sound() == sound.get()).count();
    }

    @Test
    void killsChargeTheSheathedSwordAndUseActivatesIt() {
        // Ten kills meet the default threshold of 10, which plays the charge sound once.
        kill(player, 10);
        assertEquals(10, tag.m_128451_("KillCount"));
        assertEquals(1, played(MurasamaMod.MURASAMA_CHARGING_COMPLETE_SOUND));

        // Using the charged sword sets CustomModelData to 1, clears KillCount, stamps
        // LastAttackTime and plays the kill sound.
        player.use(InteractionHand.MAIN_HAND);
        assertEquals(1, tag.m_128451_("CustomModelData"));
        assertEquals(0, tag.m_128451_("KillCount"));
        assertTrue(tag.m_128454_("LastAttackTime") > 0);
        assertEquals(1, played(MurasamaMod.MURASAMA_KILL_SOUND));
    }

    @Test
    void chargeSoundPlaysOnceAtTheThresholdAndFewKillsActivateNothing() {
        // Nine kills stay below the threshold, so there is no charge sound and use leaves the
        // sword sheathed, keeping its count at 9.
        kill(player, 9);
        assertEquals(0, played(MurasamaMod.MURASAMA_CHARGING_COMPLETE_SOUND));
        player.use(InteractionHand.MAIN_HAND);
        assertEquals(0, tag.m_128451_("CustomModelData"));
        assertEquals(9, tag.m_128451_("KillCount"));

        // Kills 10 and 11 play the charge sound only once, and the kill sound never plays without
        // use.
        kill(player, 2);
        assertEquals(1, played(MurasamaMod.MURASAMA_CHARGING_COMPLETE_SOUND));
        assertEquals(0, played(MurasamaMod.MURASAMA_KILL_SOUND));
    }

    @Test
    void onlyPlayerKillsWithTheSheathedSwordInTheMainHandCount() {
        // This player holds copper in the main hand and the Murasama only in the off hand, so its
        // kill must leave the off-hand tag at 0.
        Player offHand = host.player(MurasamaMod.MURASAMA_COPPER);
        offHand.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(MurasamaMod.MURASAMA.get()));
        kill(offHand, 1);
        assertEquals(0, offHand.m_21120_(InteractionHand.OFF_HAND).m_41784_().m_128451_("KillCount"));

        // A death caused without a player's attack; it only has to kill the mob without error.
        LivingEntity mob = host.mob(20);
        mob.m_6469_(mob.m_269291_().m_269264_(), 100);
        assertFalse(mob.m_6084_());

        // An active sword, CustomModelData 1, does not count kills, so KillCount stays 0.
        tag.m_128405_("CustomModelData", 1);
        kill(player, 1);
        assertEquals(0, tag.m_128451_("KillCount"));
    }

    @Test
    void activeHitsAddMaxHealthDamageAndInactivitySheathes() {
        tag.m_128405_("CustomModelData", 1);
        LivingEntity mob = host.mob(100);
        player.attack(mob);
        // 10% of 100 as its own hit, then the player's 1 + the active 14.
        assertEquals(100 - 10 - 15, mob.m_21223_());
        assertTrue(System.currentTimeMillis() - tag.m_128454_("LastAttackTime") < 1000);

        // One tick right after the hit leaves the sword active; moving LastAttackTime 31 s back
        // passes the 30 s timeout, so the next tick sheathes it.
        host.tick(1);
        assertEquals(1, tag.m_128451_("CustomModelData"));
        tag.m_128356_("LastAttackTime", System.currentTimeMillis() - 31_000);
        host.tick(1);
        assertEquals(0, tag.m_128451_("CustomModelData"));
    }

    @Test
    void attributesAndRarityFollowTheState() {
        Item item = sword.m_41720_();
        assertEquals(Rarity.UNCOMMON, item.m_41460_(sword));
        // Amounts come in the order damage, speed, reach, matching the sheathed and then the
        // active config defaults.
        assertEquals(List.of(7.0, -2.6, 0.0), amounts(item, sword));
        tag.m_128405_("CustomModelData", 1);
        assertEquals(Rarity.RARE, item.m_41460_(sword));
        assertEquals(List.of(14.0, -2.0, 1.5), amounts(item, sword));
    }

    /**
     * Gathers the main-hand modifier amounts for damage, attack speed and Forge reach, in that
     * order.
     */
    static List<Double> amounts(Item item, ItemStack stack) {
        var modifiers = item.getAttributeModifiers(EquipmentSlot.MAINHAND, stack);
        List<Double> amounts = new ArrayList<>();
        for (var attribute : List.of(Attributes.f_22281_, Attributes.f_22283_, ForgeMod.ENTITY_REACH.get())) {
            modifiers.get(attribute).forEach(modifier -> amounts.add(modifier.getAmount()));
        }
        return amounts;
    }

    @Test
    void hudDrawsChargeOrEnergyAtTheClientConfigPosition() {
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91074_ = player;
        tag.m_128405_("KillCount", 3);
        // 3 of 10 kills gives Charge: 30%, drawn at the client config's 10, 10 in white.
        assertEquals(List.of(new GuiGraphics.DrawnString("Charge: 30%", 10, 10, 0xFFFFFF)), mc.renderGui().drawn);

        tag.m_128405_("CustomModelData", 1);
        // 6000 ms of the 30000 ms timeout used leaves 80%, or 79% when the clock moves between
        // setting the time and drawing, since the percent rounds down.
        tag.m_128356_("LastAttackTime", System.currentTimeMillis() - 6000);
        String energy = mc.renderGui().drawn.get(0).text();
        assertTrue(energy.equals("Energy: 80%") || energy.equals("Energy: 79%"), energy);

        // A paused game, or a different sword in the main hand, draws nothing.
        mc.paused = true;
        assertTrue(mc.renderGui().drawn.isEmpty());
        mc.paused = false;
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MurasamaMod.MURASAMA_ETHER.get()));
        assertTrue(mc.renderGui().drawn.isEmpty());
    }

    @Test
    void percentagesRoundDownAndGuardZero() {
        // 15 of 10 is capped at 100, a threshold of 0 gives 0, and 2 of 3 = 66.67 rounds down to
        // 66.
        tag.m_128405_("KillCount", 15);
        assertEquals(100, MurasamaItem.getChargePercent(sword, 10));
        assertEquals(0, MurasamaItem.getChargePercent(sword, 0));
        tag.m_128405_("KillCount", 2);
        assertEquals(66, MurasamaItem.getChargePercent(sword, 3));

        // Elapsed 6001 of 30000 leaves 79.997%, so 79; 30000 elapsed gives 0, and a timeout of 0
        // gives 0.
        tag.m_128356_("LastAttackTime", 1000);
        assertEquals(79, MurasamaItem.getRemainingEnergyPercent(sword, 7001, 30000));
        assertEquals(0, MurasamaItem.getRemainingEnergyPercent(sword, 31000, 30000));
        assertEquals(0, MurasamaItem.getRemainingEnergyPercent(sword, 1000, 0));
    }

    @Test
    void everyTooltipReadsAsLangTextAndInfinityIsRed() {
        Level client = new Level(true);
        for (RegistryObject<Item> entry : MurasamaMod.ITEMS.getEntries()) {
            for (boolean shift : new boolean[] {false, true}) {
                Screen.shiftDown = shift;
                List<Component> lines = new ArrayList<>();
                ItemStack stack = new ItemStack(entry.get());
                entry.get().m_7373_(stack, client, lines, null);
                for (Component line : lines) {
                    assertFalse(line.getString().matches("[a-zA-Z_]+(\\.[a-z0-9_]+)+"), line.getString());
                }
            }
        }
        // Infinity's name is red, 0xFF0000, and its third tooltip line shows the default looting
        // level of 3.
        Item infinity = MurasamaMod.MURASAMA_INFINITY.get();
        Component name = infinity.m_7626_(new ItemStack(infinity));
        assertEquals("Infinity Murasama", name.getString());
        assertEquals(0xFF0000, name.getStyle().color().rgb());
        List<Component> lines = new ArrayList<>();
        infinity.m_7373_(new ItemStack(infinity), client, lines, null);
        assertEquals("Looting III", lines.get(2).getString());
    }
}
