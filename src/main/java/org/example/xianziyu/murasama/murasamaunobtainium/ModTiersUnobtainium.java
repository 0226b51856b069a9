/*
 * Single-constant enum implementing Tier, where every override returns a fixed literal and the
 * final one returns Ingredient.f_43901_; it holds no state.
 */
package org.example.xianziyu.murasama.murasamaunobtainium;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public enum ModTiersUnobtainium implements Tier {
    MURASAMA_UNOBTAINIUM; 

    @Override public int m_6609_() { return 9001; }
    @Override public float m_6624_() { return 25.0f; }
    @Override public float m_6631_() { return 0f; }
    @Override public int m_6604_() { return 10; }
    @Override public int m_6601_() { return 30; }
    @Override public Ingredient m_6282_() { return Ingredient.f_43901_; }
}
