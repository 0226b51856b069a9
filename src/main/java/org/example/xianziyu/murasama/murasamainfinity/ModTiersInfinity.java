/*
 * Single-constant tool tier that returns fixed values for every tier property: very large numbers
 * for most of them and zero for one, with no state held.
 */
package org.example.xianziyu.murasama.murasamainfinity;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * 无限级别的材质
 */
public enum ModTiersInfinity implements Tier {
    MURASAMA_INFINITY;

    @Override
    public int m_6609_() {
        return 99999;
    }

    @Override
    public float m_6624_() {
        return 9999.0F;
    }

    @Override
    public float m_6631_() {
        return 0.0F;
    }

    @Override
    public int m_6604_() {
        return 9999;
    }

    @Override
    public int m_6601_() {
        return 9999;
    }

    @Override
    public Ingredient m_6282_() {
        // Returns a shared constant ingredient rather than any specific repair material.
        return Ingredient.f_43901_;
    }
}
