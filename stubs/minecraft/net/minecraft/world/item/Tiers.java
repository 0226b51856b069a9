// Stand-in for Minecraft 1.20.1 (the host): the vanilla tiers the mod sorts after.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public enum Tiers implements Tier {
    IRON(2, 250, 6.0F, 2.0F, 14), NETHERITE(4, 2031, 9.0F, 4.0F, 15);

    private final int level;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantment;

    Tiers(int level, int uses, float speed, float damage, int enchantment) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantment = enchantment;
    }

    @Override public int m_6609_() { return uses; }
    @Override public float m_6624_() { return speed; }
    @Override public float m_6631_() { return damage; }
    @Override public int m_6604_() { return level; }
    @Override public int m_6601_() { return enchantment; }
    /**
     * One shared ingredient for both here; Minecraft repairs these tiers with iron or netherite
     * ingots.
     */
    @Override public Ingredient m_6282_() { return Ingredient.f_43901_; }
}
