/*
 * Defines the Mithras sword item. Its combat stats come from configuration as main-hand attribute
 * modifiers, and it is marked as not damageable. Using it while m_6144_ is true starts use of the
 * held hand with a BLOCK animation, and MithrasDefenseHandler checks m_6144_ again when deciding
 * whether to reduce damage. Each inventory tick where f_46443_ is false hands the stack to
 * MithrasIronSpellsBridge, which fills the spell slots once and then keeps returning early. The
 * tooltip always shows the proverb, and shows the five ability entries only when Screen.m_96638_
 * is true.
 */
package org.example.xianziyu.murasama.murasamamithras;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.ModList;

import org.example.xianziyu.murasama.config.Murasama_Config;

public class MurasamaMithrasItem extends SwordItem {

    /**
     * Fixed UUIDs give the three modifiers the same identity on every call, even though
     * getAttributeModifiers builds new ones each time.
     */
    private static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("e1f2a3b4-c5d6-4e7f-890a-bcde12345678");
    private static final UUID ATTACK_SPEED_UUID = UUID.fromString("d4c3b2a1-5678-90ab-cdef-1234567890ab");
    private static final UUID REACH_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-1234-567890abcdef");

    public MurasamaMithrasItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        // The tier, attackDamage and attackSpeed go to SwordItem. getAttributeModifiers below does
        // not call super, so the modifiers this item reports come only from the config values.
        super(tier, attackDamage, attackSpeed, properties.m_41487_(1).m_41486_());
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // Returning false marks every Mithras stack as not damageable through Forge's item hook.
        return false;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        super.m_6883_(stack, level, entity, slot, selected);
        // Spell setup runs only where f_46443_ is false. tryApplySpells repeats the mod-loaded
        // check through isEnabled, together with the config switch. After the first success, the
        // stack's marker makes each later tick return at once.
        if (level.f_46443_) return;
        if (ModList.get().isLoaded("irons_spellbooks")) {
            MithrasIronSpellsBridge.tryApplySpells(stack);
        }
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // A fresh map per call means config changes to damage, speed or reach take effect the next
        // time modifiers are requested; every other slot gets an empty map.
        Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();
        if (slot == EquipmentSlot.MAINHAND) {
            // All three are ADDITION modifiers added to the wielder's base value; a configured
            // damage of 8, for example, adds 8.
            modifiers.put(Attributes.f_22281_,
                    new AttributeModifier(ATTACK_DAMAGE_UUID, "Mithras damage", Murasama_Config.MITHRAS_DAMAGE.get(), AttributeModifier.Operation.ADDITION));
            modifiers.put(Attributes.f_22283_,
                    new AttributeModifier(ATTACK_SPEED_UUID, "Mithras speed", Murasama_Config.MITHRAS_SPEED.get(), AttributeModifier.Operation.ADDITION));
            modifiers.put(ForgeMod.ENTITY_REACH.get(),
                    new AttributeModifier(REACH_UUID, "Mithras reach", Murasama_Config.MITHRAS_REACH.get(), AttributeModifier.Operation.ADDITION));
        }
        return modifiers;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BLOCK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Sneak + use starts blocking
        if (player.m_6144_()) {
            // Returns without calling super, so the sneaking path only starts the use.
            // MithrasDefenseHandler.isDefending still needs the sword in the main hand, so a use
            // started from the off hand gives no damage reduction.
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        return super.m_7203_(level, player, hand);
    }

    @Override
    public Rarity m_41460_(ItemStack stack) {
        return Rarity.EPIC;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // A blank line and the proverb always come first, whichever branch follows.
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_("item.murasama.mithras.proverb").m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC));
        // Screen.m_96638_ chooses between two outputs. One is the five title and description
        // pairs, in the order real, silver wall, bond, harvest, immortal. The other is a single
        // dark-gray hint line.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237119_());
            tooltip.add(Component.m_237115_("item.murasama.mithras.real.title").m_130940_(ChatFormatting.RED));
            tooltip.add(Component.m_237115_("item.murasama.mithras.real.desc").m_130940_(ChatFormatting.WHITE));

            tooltip.add(Component.m_237115_("item.murasama.mithras.silver_wall.title").m_130940_(ChatFormatting.GOLD));
            tooltip.add(Component.m_237115_("item.murasama.mithras.silver_wall.desc").m_130940_(ChatFormatting.WHITE));
            tooltip.add(Component.m_237115_("item.murasama.mithras.bond.title").m_130940_(ChatFormatting.YELLOW));
            tooltip.add(Component.m_237115_("item.murasama.mithras.bond.desc").m_130940_(ChatFormatting.WHITE));
            tooltip.add(Component.m_237115_("item.murasama.mithras.harvest.title").m_130940_(ChatFormatting.GREEN));
            tooltip.add(Component.m_237115_("item.murasama.mithras.harvest.desc").m_130940_(ChatFormatting.WHITE));
            tooltip.add(Component.m_237115_("item.murasama.mithras.immortal.title").m_130940_(ChatFormatting.AQUA));
            tooltip.add(Component.m_237115_("item.murasama.mithras.immortal.desc").m_130940_(ChatFormatting.WHITE));
        } else {
            tooltip.add(Component.m_237119_());
            tooltip.add(Component.m_237115_("item.murasama.mithras.shift_hint").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
