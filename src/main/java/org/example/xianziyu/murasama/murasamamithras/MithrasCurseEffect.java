/*
 * Harmful mob effect that mirrors the aura: while active it subtracts armour, maximum health and
 * attack damage through three fixed UUIDs. Removal takes the same three modifiers off again. The
 * amplifier is ignored, so every level gives the same penalty.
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
 * 烈阳诅咒效果：降低护甲、最大生命值和攻击力
 */
public class MithrasCurseEffect extends MobEffect {

    private static final UUID CURSE_ARMOR_UUID = UUID.fromString("e1f2a3b4-c5d6-4e7f-890a-bcde12345671");
    private static final UUID CURSE_MAX_HEALTH_UUID = UUID.fromString("d4c3b2a1-5678-90ab-cdef-1234567890ac");
    private static final UUID CURSE_ATTACK_DAMAGE_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-1234-567890abcdef");

    public MithrasCurseEffect() {
        // HARMFUL 代表其为负面效果，粒子颜色为 0xAA0000
        super(MobEffectCategory.HARMFUL, 0xAA0000);
    }

    @Override
    public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        // 应用负面属性：减少 6 护甲、10 最大生命值、4 攻击力
        attributeMap.m_22146_(Attributes.f_22284_).m_22125_(new AttributeModifier(CURSE_ARMOR_UUID, "Mithras curse armor", -6.0, AttributeModifier.Operation.ADDITION));
        // Armour and maximum health are changed without a null check, so affected entities must
        // have both attributes.
        attributeMap.m_22146_(Attributes.f_22276_).m_22125_(new AttributeModifier(CURSE_MAX_HEALTH_UUID, "Mithras curse health", -10.0, AttributeModifier.Operation.ADDITION));
        // Passive animals have no attack damage to lower.
        AttributeInstance attackDamage = attributeMap.m_22146_(Attributes.f_22281_);
        if (attackDamage != null) {
            attackDamage.m_22125_(new AttributeModifier(CURSE_ATTACK_DAMAGE_UUID, "Mithras curse damage", -4.0, AttributeModifier.Operation.ADDITION));
        }

        // 降低当前血量，防止超出新的最大血量上限
        float newMaxHealth = entity.m_21233_();
        if (entity.m_21223_() > newMaxHealth) {
            entity.m_21153_(newMaxHealth);
        }
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        // 移除负面属性，恢复常态
        attributeMap.m_22146_(Attributes.f_22284_).m_22120_(CURSE_ARMOR_UUID);
        // Removal raises the maximum back but returns no health, so an entity clamped from 20 to
        // 10 stays at 10 of 20.
        attributeMap.m_22146_(Attributes.f_22276_).m_22120_(CURSE_MAX_HEALTH_UUID);
        AttributeInstance attackDamage = attributeMap.m_22146_(Attributes.f_22281_);
        if (attackDamage != null) {
            attackDamage.m_22120_(CURSE_ATTACK_DAMAGE_UUID);
        }
    }
}
