package org.example.xianziyu.murasama.murasamafire;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Single-constant tier of the fire sword; the sword's damage, speed and reach come from config.
 */
public enum ModTiersFire implements Tier {
    /**
     * Differs from ModTiers.MURASAMA only in m_6609_ (2200 against 2000) and m_6601_ (18 against
     * 15).
     */
    MURASAMA_FIRE;

    @Override public int m_6609_() { return 2200; }
    @Override public float m_6624_() { return 9.0f; }
    @Override public float m_6631_() { return 0f; }
    @Override public int m_6604_() { return 4; }
    @Override public int m_6601_() { return 18; }
    @Override public Ingredient m_6282_() { return Ingredient.f_43901_; }
}
