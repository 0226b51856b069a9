/*
 * Defines the soul rage effect that onParry grants. It is a beneficial effect with colour
 * 0xCC5500, and its constructor passes three ADDITION entries to m_19472_: 0.5 for f_22283_, 1.0
 * for f_22285_ and 6.0 for f_22284_, each with its own UUID string.
 */
package org.example.xianziyu.murasama.murasamaposessedpaladin;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SoulRageEffect extends MobEffect {
    private static final UUID ATTACK_SPEED_UUID = UUID.fromString("9a8b7c6d-5e4f-3210-abcd-ef9876543210");
    private static final UUID ARMOR_TOUGHNESS_UUID = UUID.fromString("8b7c6d5e-4f3a-2109-bcde-fa9876543211");
    private static final UUID ARMOR_UUID = UUID.fromString("7c6d5e4f-3a2b-1098-cdef-ab9876543212");

    public SoulRageEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xCC5500);
        // These UUIDs differ from the sword's, so this f_22283_ entry and the sword's main-hand
        // f_22283_ modifier keep separate identities.
        this.m_19472_(Attributes.f_22283_, ATTACK_SPEED_UUID.toString(), 0.5, AttributeModifier.Operation.ADDITION);
        this.m_19472_(Attributes.f_22285_, ARMOR_TOUGHNESS_UUID.toString(), 1.0, AttributeModifier.Operation.ADDITION);
        this.m_19472_(Attributes.f_22284_, ARMOR_UUID.toString(), 6.0, AttributeModifier.Operation.ADDITION);
    }
}
