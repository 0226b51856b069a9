/*
 * Provides one fixed, hard-coded tool tier with higher durability, speed, mining level and
 * enchantability than the copper tier, and the same repair ingredient constant.
 */
package org.example.xianziyu.murasama.murasamaether;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public enum ModTiersEther implements Tier {
    MURASAMA_ETHER; // 唯一工具等级

    @Override
    public int m_6609_() {
        return 2500; // 耐久（典中典）
    }

    @Override
    public float m_6624_() {
        return 10.0F; // 挖掘速度
    }

    @Override
    public float m_6631_() {
        return 0.0F; // 攻击伤害加成
    }

    @Override
    public int m_6604_() {
        return 5; // 挖掘等级
    }

    @Override
    public int m_6601_() {
        return 20; // 附魔能力
    }

    @Override
    public Ingredient m_6282_() {
        return Ingredient.f_43901_;
    }
}
