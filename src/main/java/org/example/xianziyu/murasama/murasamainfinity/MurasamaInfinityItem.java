/*
 * Sword item with two modes, stored as an integer in the stack's tag. Using the item flips the
 * mode on the server, and both the hit logic and the attribute modifiers read that same value. In
 * the sheathed mode a hit deals a fixed 1000 damage, and the main-hand attributes come from
 * configuration. In the active mode hits kill outright, except that player targets go through an
 * armour check, and attack damage gets an infinite addition. The item never takes durability
 * damage and shows a red name and a three-line tooltip.
 */
package org.example.xianziyu.murasama.murasamainfinity;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.murasama.config.Murasama_Config;

public class MurasamaInfinityItem extends SwordItem {

    /**
     * A stack with no tag, or a tag without this key, reads as 0, which is the sheathed mode, so
     * new swords start sheathed.
     */
    private static final String TAG_CUSTOM_MODEL_DATA = "CustomModelData";
    public static final int MODEL_UNSHEATHED = 0;
    public static final int MODEL_ACTIVE = 1;
    /**
     * Fixed UUID for the reach modifier, so the same modifier is recognised on every call that
     * builds the map.
     */
    private static final UUID REACH_MODIFIER_UUID = UUID.fromString("c9c0d4b4-1f3e-4b8a-9b6a-6e2f4d5a7c8b");

    public MurasamaInfinityItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Only the server writes the mode; the returned result is a success whose kind depends on
        // which side is running.
        if (!level.f_46443_) {
            CompoundTag tag = stack.m_41784_();
            int currentModel = tag.m_128451_(TAG_CUSTOM_MODEL_DATA);
            // Any stored value other than 0 counts as not sheathed and toggles back to 0, so 1
            // becomes 0 and 0 becomes 1.
            int newModel = currentModel == MODEL_UNSHEATHED ? MODEL_ACTIVE : MODEL_UNSHEATHED;
            tag.m_128405_(TAG_CUSTOM_MODEL_DATA, newModel);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (attacker instanceof Player player) {
            CompoundTag tag = stack.m_41783_();
            // Reads the mode without creating a tag; a missing tag means sheathed.
            int model = tag != null ? tag.m_128451_(TAG_CUSTOM_MODEL_DATA) : MODEL_UNSHEATHED;

            if (model == MODEL_UNSHEATHED) {
                // 收鞘：固定 1000 点伤害
                DamageSource source = player.m_269291_().m_269264_();
                // The fixed 1000 is applied through a player-attack source, so the damage is
                // credited to the player.
                target.m_6469_(source, 1000.0F);
                return true;
            } else {
                // 拔剑：直接秒杀
                if (target instanceof EnderDragon dragon) {
                    // After the damage call the dragon's health is forced to zero, so the kill
                    // does not depend on how much of the damage lands.
                    dragon.m_6469_(player.m_269291_().m_269264_(), Float.MAX_VALUE);
                    dragon.m_21153_(0);
                } else if (target instanceof Player targetPlayer) {
                    // 检测玩家是否装备 Avaritia 无限盔甲
                    boolean hasInfinityArmor = false;
                    // A single armour piece whose registry namespace is avaritia and whose path
                    // contains one of the four names is enough; the loop stops at the first match.
                    for (ItemStack armor : targetPlayer.m_6168_()) {
                        ResourceLocation rl = ForgeRegistries.ITEMS.getKey(armor.m_41720_());
                        if (rl != null && "avaritia".equals(rl.m_135827_())) {
                            if (rl.m_135815_().contains("infinity_helmet") ||
                                    rl.m_135815_().contains("infinity_chestplate") ||
                                    rl.m_135815_().contains("infinity_leggings") ||
                                    rl.m_135815_().contains("infinity_boots")) {
                                hasInfinityArmor = true;
                                break;
                            }
                        }
                    }
                    if (hasInfinityArmor) {
                        // The explosion is centred on the target, credited to the attacker, has
                        // strength 25 and may break blocks.
                        targetPlayer.m_9236_().m_254849_(player,
                                targetPlayer.m_20185_(), targetPlayer.m_20186_(), targetPlayer.m_20189_(),
                                25.0f, Level.ExplosionInteraction.BLOCK);
                    }
                } else {
                    // 1. 使用正常的逻辑处理
                    DamageSource source = player.m_269291_().m_269264_();
                    target.m_6469_(source, Float.MAX_VALUE);
                    // Health is forced to zero after the damage call, and death is then triggered
                    // explicitly with the same source, so targets that cap or ignore the damage
                    // still go down.
                    target.m_21153_(0);

                    // 2. 强制触发死亡
                    target.m_6667_(source);
                }
                // Both modes report the hit as handled for player attackers; other attackers fall
                // through to the sword's default behaviour.
                return true;
            }
        }
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // Returning false means the stack never loses durability.
        return false;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();
        // Other slots get an empty map, and the parent's modifiers are never added, so every
        // main-hand attribute comes from the branches below.
        if (slot != EquipmentSlot.MAINHAND) {
            return modifiers;
        }

        CompoundTag tag = stack.m_41783_();
        int model = tag != null ? tag.m_128451_(TAG_CUSTOM_MODEL_DATA) : MODEL_UNSHEATHED;

        if (model == MODEL_UNSHEATHED) {
            // Damage and speed reuse the UUIDs inherited from the item base class, while reach
            // uses this class's own UUID, so each attribute carries one modifier from this item.
            modifiers.put(Attributes.f_22281_, new AttributeModifier(
                    f_41374_, "Weapon modifier",
                    Murasama_Config.INFINITY_SHEATHED_DAMAGE.get(),
                    AttributeModifier.Operation.ADDITION
            ));
            modifiers.put(Attributes.f_22283_, new AttributeModifier(
                    f_41375_, "Weapon modifier",
                    Murasama_Config.INFINITY_SHEATHED_SPEED.get(),
                    AttributeModifier.Operation.ADDITION
            ));
            modifiers.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
                    REACH_MODIFIER_UUID, "Weapon modifier",
                    Murasama_Config.INFINITY_SHEATHED_REACH.get(),
                    AttributeModifier.Operation.ADDITION
            ));
        } else {
            // Attack damage gets an infinite addition instead of a configured one; speed and reach
            // still come from configuration.
            modifiers.put(Attributes.f_22281_, new AttributeModifier(
                    f_41374_, "Weapon modifier",
                    Double.POSITIVE_INFINITY,
                    AttributeModifier.Operation.ADDITION
            ));
            modifiers.put(Attributes.f_22283_, new AttributeModifier(
                    f_41375_, "Weapon modifier",
                    Murasama_Config.INFINITY_ACTIVE_SPEED.get(),
                    AttributeModifier.Operation.ADDITION
            ));
            modifiers.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
                    REACH_MODIFIER_UUID, "Weapon modifier",
                    Murasama_Config.INFINITY_ACTIVE_REACH.get(),
                    AttributeModifier.Operation.ADDITION
            ));
        }
        return modifiers;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The display name uses the item's translation key and is tinted 0xFF0000 red in both
        // modes.
        return Component.m_237115_(this.m_5671_(stack)).m_130938_(style -> style.m_131148_(TextColor.m_131266_(0xFF0000)));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // 第一项：空行
        tooltip.add(Component.m_237115_(""));
        // 第二项：淡紫色描述
        tooltip.add(Component.m_237115_("item.murasama_infinity.flavor").m_130940_(ChatFormatting.LIGHT_PURPLE));
        // 第三项：灰色掠夺信息
        int lootingLevel = Murasama_Config.INFINITY_LOOTING_LEVEL.get();
        // The level is shown through the game's enchantment.level.N translation key, so a
        // configured 3 looks up enchantment.level.3; a level with no such key shows the raw key.
        tooltip.add(Component.m_237110_("item.murasama_infinity.looting",
                Component.m_237115_("enchantment.level." + lootingLevel)).m_130940_(ChatFormatting.GRAY));
    }
}
