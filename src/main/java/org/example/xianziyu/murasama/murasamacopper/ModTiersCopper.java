/*
 * Provides one fixed tool tier whose durability, speed, damage bonus, mining level, enchantability
 * and repair ingredient are all hard-coded, so unlike the copper sword's config-driven stats,
 * changing any of them means editing this enum.
 */
package org.example.xianziyu.murasama.murasamacopper;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public enum ModTiersCopper implements Tier {
    MURASAMA_COPPER; // 只有一个工具等级：MURASAMA_COPPER

    @Override
    public int m_6609_() {
        return 500; // 耐久
    }

    @Override
    public float m_6624_() {
        return 6.0F; // 挖掘速度
    }

    @Override
    public float m_6631_() {
        return 0.0F; // 攻击伤害加成（额外加成）
    }

    @Override
    public int m_6604_() {
        return 2; // 挖掘等级
    }

    @Override
    public int m_6601_() {
        return 12; // 附魔能力
    }

    @Override
    public Ingredient m_6282_() {
        // 修复材料：空 Ingredient（无法修复）
        return Ingredient.f_43901_;
    }
}
