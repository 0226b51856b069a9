/*
 * Beneficial mob effect that adds fixed armour, maximum health and attack damage modifiers while
 * active, and grants a one-time heal when applied. The add and remove overrides pair up through
 * three fixed UUIDs, so removal takes away exactly what was added. The amplifier is ignored, so
 * every level gives the same +6 armour, +10 maximum health and +4 attack damage.
 */
package org.example.xianziyu.murasama.murasamamithras;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * 烈阳灵恩效果：提升护甲、最大生命值和攻击力
 */
public class MithrasAuraEffect extends MobEffect {

    private static final UUID ARMOR_UUID = UUID.fromString("b1c2d3e4-f5a6-4b7c-8d9e-0f1a2b3c4d5e");
    private static final UUID MAX_HEALTH_UUID = UUID.fromString("c2d3e4f5-a6b7-4c8d-9e0f-1a2b3c4d5e6f");
    private static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("d3e4f5a6-b7c8-4d9e-0f1a-2b3c4d5e6f70");

    public MithrasAuraEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFFAA00);
    }

    @Override
    public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        // 应用三项核心属性加成
        attributeMap.m_22146_(Attributes.f_22284_).m_22125_(new AttributeModifier(ARMOR_UUID, "Mithras armor bonus", 6.0, AttributeModifier.Operation.ADDITION));
        // Armour and maximum health instances are used without a null check, so this relies on
        // every affected entity having both attributes.
        attributeMap.m_22146_(Attributes.f_22276_).m_22125_(new AttributeModifier(MAX_HEALTH_UUID, "Mithras health bonus", 10.0, AttributeModifier.Operation.ADDITION));
        // Pets without attack damage, such as parrots, get the other two bonuses only.
        AttributeInstance attackDamage = attributeMap.m_22146_(Attributes.f_22281_);
        if (attackDamage != null) {
            attackDamage.m_22125_(new AttributeModifier(ATTACK_DAMAGE_UUID, "Mithras damage bonus", 4.0, AttributeModifier.Operation.ADDITION));
        }

        // 额外恢复 10 点生命值
        // The heal is applied after raising max health, so the extra 10 can fit under the new cap.
        entity.m_21153_(entity.m_21223_() + 10.0F);
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        // Health is captured before removal, so the comparison below uses the value the entity had
        // under the raised cap.
        float healthBefore = entity.m_21223_();

        // 移除属性
        attributeMap.m_22146_(Attributes.f_22284_).m_22120_(ARMOR_UUID);
        attributeMap.m_22146_(Attributes.f_22276_).m_22120_(MAX_HEALTH_UUID);
        AttributeInstance attackDamage = attributeMap.m_22146_(Attributes.f_22281_);
        if (attackDamage != null) {
            attackDamage.m_22120_(ATTACK_DAMAGE_UUID);
        }

        float newMaxHealth = entity.m_21233_();

        // 血量钳制，防止血量超出新上限
        if (healthBefore > newMaxHealth) {
            // At 28 health with a maximum that falls from 30 to 20, health drops to 20; at 15
            // health nothing changes.
            entity.m_21153_(newMaxHealth);
        }
    }
}
