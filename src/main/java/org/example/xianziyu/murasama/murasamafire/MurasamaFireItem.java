/*
 * Defines a two-state sword whose CustomModelData value, flipped between 0 and 1 by using the item
 * when f_46443_ is false, selects active or sheathed config stats, the rarity, and whether hits do
 * anything extra. An active hit, when the target's level returns false from m_5776_(), applies a
 * blazing brand one level above what the target carries, capped by config and preferring another
 * mod's registered effect over this mod's own. It then heals the attacker by a share of its max
 * health scaled by that level. The tooltip shows dark red flavor text with two alternate endings.
 */
package org.example.xianziyu.murasama.murasamafire;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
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
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import org.example.xianziyu.murasama.MurasamaMod;
import org.example.xianziyu.murasama.config.Murasama_Config;

public class MurasamaFireItem extends SwordItem {
    // 模型切换相关常量
    private static final String TAG_CUSTOM_MODEL_DATA = "CustomModelData";
    public static final int MODEL_UNSHEATHED = 0; // 初始状态
    /**
     * Every check below treats only 1 as active; any other stored number counts as sheathed.
     */
    public static final int MODEL_ACTIVE = 1; // 出鞘状态

    // 自定义UUID（确保唯一性）
    private static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("f1a2b3c4-5d6e-7f80-9a0b-1c2d3e4f5a6b");
    private static final UUID ATTACK_SPEED_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");
    private static final UUID REACH_UUID = UUID.fromString("b2c3d4e5-f6a7-8901-bcde-f1234567890a");

    public MurasamaFireItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();
        if (slot == EquipmentSlot.MAINHAND) {
            // 根据CustomModelData区分“出鞘”和“收鞘”属性
            CompoundTag tag = stack.m_41783_();
            // A missing tag falls back to MODEL_UNSHEATHED, giving the sheathed config values.
            int model = tag != null ? tag.m_128451_(TAG_CUSTOM_MODEL_DATA) : MODEL_UNSHEATHED;
            boolean isActive = model == MODEL_ACTIVE;

            // 读取对应属性配置
            double damageBonus = isActive ? Murasama_Config.FIRE_ACTIVE_DAMAGE.get() : Murasama_Config.FIRE_SHEATHED_DAMAGE.get();
            double speedBonus = isActive ? Murasama_Config.FIRE_ACTIVE_SPEED.get() : Murasama_Config.FIRE_SHEATHED_SPEED.get();
            double reachBonus = isActive ? Murasama_Config.FIRE_ACTIVE_REACH.get() : Murasama_Config.FIRE_SHEATHED_REACH.get();

            // 应用属性修改
            modifiers.put(Attributes.f_22281_,
                    new AttributeModifier(ATTACK_DAMAGE_UUID, "Weapon modifier",
                            damageBonus, AttributeModifier.Operation.ADDITION));
            modifiers.put(Attributes.f_22283_,
                    new AttributeModifier(ATTACK_SPEED_UUID, "Weapon modifier",
                            speedBonus, AttributeModifier.Operation.ADDITION));
            modifiers.put(ForgeMod.ENTITY_REACH.get(),
                    new AttributeModifier(REACH_UUID, "Weapon modifier",
                            reachBonus, AttributeModifier.Operation.ADDITION));
        }
        return modifiers;
    }

    // 重写物品稀有度（根据状态变化）
    @Override
    public Rarity m_41460_(ItemStack stack) {
        // Computed from the tag on each call, so toggling changes the rarity straight away.
        CompoundTag tag = stack.m_41783_();
        int model = tag != null ? tag.m_128451_(TAG_CUSTOM_MODEL_DATA) : MODEL_UNSHEATHED;
        return model == MODEL_ACTIVE ? Rarity.RARE : Rarity.UNCOMMON; // 出鞘为稀有（青色），收鞘为罕见（黄色）
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // 仅“出鞘”状态应用效果
        int model = stack.m_41784_().m_128451_(TAG_CUSTOM_MODEL_DATA);
        boolean isActive = model == MODEL_ACTIVE;

        // The instanceof test also rejects a null attacker.
        if (isActive && !target.m_9236_().m_5776_() && attacker instanceof LivingEntity) {
            int effectDuration = Murasama_Config.FIRE_EFFECT_DURATION.get();
            int maxAmplifier = Murasama_Config.FIRE_MAX_AMPLIFIER.get();
            int amplifier = 0; // 初始等级

            // 检测Cataclysm的猩红印记
            ResourceLocation cataclysmBlazingBrandId = ResourceLocation.fromNamespaceAndPath("cataclysm", "blazing_brand");
            MobEffect cataclysmBlazingBrand = BuiltInRegistries.f_256974_.m_7745_(cataclysmBlazingBrandId);

            // 等级逻辑：叠加当前效果等级（Cataclysm或模组自身）
            if (cataclysmBlazingBrand != null && target.m_21023_(cataclysmBlazingBrand)) {
                amplifier = target.m_21124_(cataclysmBlazingBrand).m_19564_() + 1;
            } else if (target.m_21023_(MurasamaMod.BLAZING_BRAND.get())) {
                amplifier = target.m_21124_(MurasamaMod.BLAZING_BRAND.get()).m_19564_() + 1;
            }
            // The cap applies before both the effect and the heal; with a max of 3, an existing
            // level 3 stays at 3.
            amplifier = Math.min(amplifier, maxAmplifier); // 限制最大等级

            // 应用猩红印记效果（优先Cataclysm效果）
            if (cataclysmBlazingBrand != null) {
                target.m_7292_(new MobEffectInstance(cataclysmBlazingBrand, effectDuration, amplifier, false, true));
            } else {
                target.m_7292_(new MobEffectInstance(MurasamaMod.BLAZING_BRAND.get(), effectDuration, amplifier, false, true));
            }

            // 回血逻辑（按最大生命百分比回血）
            double lifestealPercent = Murasama_Config.FIRE_LIFESTEAL_PERCENT.get();
            // For example, max health 20 and percent 0.05 give 20 × 0.05 + 1 = 2; at amplifier 2
            // the heal is 2 × 3 = 6.
            double lifeStealValue = attacker.m_21233_() * lifestealPercent + 1; // 基础回血1 + 最大生命百分比
            int effectLevel = amplifier + 1;
            float healAmount = (float)(lifeStealValue * effectLevel); // 等级越高回血越多
            attacker.m_5634_(healAmount);
        }
        // Reached in both states, so a sheathed hit still gets the normal sword hit handling.
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Same toggle as the ether sword: 0 becomes 1 and any other value becomes 0, written only
        // when f_46443_ is false.
        if (!level.f_46443_) { // 仅在逻辑端切换CustomModelData
            CompoundTag tag = stack.m_41784_();
            // 读取当前模型状态，切换至另一个（收鞘↔出鞘）
            int currentModel = tag.m_128451_(TAG_CUSTOM_MODEL_DATA);
            int newModel = currentModel == MODEL_UNSHEATHED ? MODEL_ACTIVE : MODEL_UNSHEATHED;
            tag.m_128405_(TAG_CUSTOM_MODEL_DATA, newModel);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_()); // 触发挥剑动画
    }
    /**
     * Appends a blank line and dark red flavor text, then a blank line followed either by two dark
     * red description lines when Screen.m_96638_() is true or by one dark gray prompt.
     */
    @Override
    public void m_7373_(
            ItemStack stack,
            @Nullable Level level,
            List<Component> tooltip,
            TooltipFlag flag
    ) {
        // 空行分隔
        tooltip.add(Component.m_237115_(""));

        // 风味文本（深红色，模拟火焰风味）
        tooltip.add(
                Component.m_237115_("item.murasama_fire.flavor")
                        .m_130940_(ChatFormatting.DARK_RED) // 深红风味文本
        );

        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237113_(""));
            tooltip.add(Component.m_237115_("item.murasama_fire.shift.desc1")
                    .m_130940_(ChatFormatting.DARK_RED)); // 深红色功能描述
            tooltip.add(Component.m_237115_("item.murasama_fire.shift.desc2")
                    .m_130940_(ChatFormatting.DARK_RED)); // 深红色功能描述

        } else {
            tooltip.add(Component.m_237113_(""));
            // 提示按Shift的深灰色提示
            tooltip.add(
                    Component.m_237115_("item.murasama_fire.shift.prompt")
                            .m_130940_(ChatFormatting.DARK_GRAY)
            );
        }
    }
}
