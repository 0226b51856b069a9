/*
 * Supplies one Tier constant, MITHRAS, whose every method returns a fixed value: plain numbers for
 * the five numeric methods and Ingredient.f_43901_ from m_6282_, with nothing read from
 * configuration.
 */
package org.example.xianziyu.murasama.murasamamithras;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public enum ModTiersMithras implements Tier {
    MITHRAS;

    @Override
    public int m_6609_() {
        return 0;
    }

    @Override
    public float m_6624_() {
        return 10.0f;
    }

    @Override
    public float m_6631_() {
        return 0.0f;
    }

    @Override
    public int m_6604_() {
        return 5;
    }

    @Override
    public int m_6601_() {
        return 22;
    }

    @Override
    public Ingredient m_6282_() {
        return Ingredient.f_43901_;
    }
}
