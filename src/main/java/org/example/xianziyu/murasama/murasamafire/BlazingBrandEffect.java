/*
 * Defines a harmful effect that, on every tick unless level.m_5776_() is true, replaces a
 * multiplicative armor and toughness penalty of 20% per level under fixed UUIDs, and whose m_6386_
 * override strips both penalties before the parent logic runs. Removing before adding keeps at
 * most one penalty per attribute and makes it follow the current level.
 */
package org.example.xianziyu.murasama.murasamafire;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class BlazingBrandEffect extends MobEffect {
    private static final UUID ARMOR_MODIFIER_UUID = UUID.fromString("7e8d9c0b-1a2b-3c4d-5e6f-7a8b9c0d1e2f");
    private static final UUID TOUGHNESS_MODIFIER_UUID = UUID.fromString("8f7e6d5c-4b3a-2c1d-0e9f-8e7d6c5b4a3f");

    public BlazingBrandEffect() {
        super(MobEffectCategory.HARMFUL, 0xFF6600);
    }
    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity.m_9236_().m_5776_()) return;

        // For example, amplifier 0 gives 0.2 and amplifier 2 gives 0.6; MULTIPLY_TOTAL scales by 1
        // plus the value, so -0.6 leaves 40% and amplifier 4 leaves none.
        double reductionPercent = (amplifier + 1) * 0.2;

        // 护甲
        AttributeInstance armorAttr = entity.m_21051_(Attributes.f_22284_);
        // Entities without this attribute are skipped instead of being modified.
        if (armorAttr != null) {
            armorAttr.m_22120_(ARMOR_MODIFIER_UUID); // 每次刷新强制移除旧修饰符
            armorAttr.m_22118_(new AttributeModifier(
                    ARMOR_MODIFIER_UUID,
                    "BlazingBrand Armor Reduction",
                    -reductionPercent,
                    AttributeModifier.Operation.MULTIPLY_TOTAL
            ));
        }

        // 韧性
        AttributeInstance toughnessAttr = entity.m_21051_(Attributes.f_22285_);
        if (toughnessAttr != null) {
            toughnessAttr.m_22120_(TOUGHNESS_MODIFIER_UUID);
            toughnessAttr.m_22118_(new AttributeModifier(
                    TOUGHNESS_MODIFIER_UUID,
                    "BlazingBrand Toughness Reduction",
                    -reductionPercent,
                    AttributeModifier.Operation.MULTIPLY_TOTAL
            ));
        }
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        // 护甲：彻底清除修饰符
        AttributeInstance armorAttr = entity.m_21051_(Attributes.f_22284_);
        if (armorAttr != null) {
            // Without these removals the penalties would stay after the effect, since no other
            // code here removes these UUIDs.
            armorAttr.m_22120_(ARMOR_MODIFIER_UUID); // 确保移除
        }

        // 韧性：同样彻底清除
        AttributeInstance toughnessAttr = entity.m_21051_(Attributes.f_22285_);
        if (toughnessAttr != null) {
            toughnessAttr.m_22120_(TOUGHNESS_MODIFIER_UUID);
        }

        super.m_6386_(entity, attributeMap, amplifier); // 父类逻辑
    }
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true; // 每tick触发
    }
}
