// Stand-in for Minecraft 1.20.1 (the host): a stack of one item with its tag and wear.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private CompoundTag tag;
    private int damage;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item m_41720_() { return item; }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public CompoundTag m_41783_() { return tag; }
    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item);
        copy.tag = tag == null ? null : tag.copy();
        copy.damage = damage;
        return copy;
    }

    public int getDamageValue() { return damage; }

    /** Wears the stack by the amount, up to its durability, unless its item never wears. */
    public void hurt(int amount) {
        if (item.isDamageable(this)) {
            damage = Math.min(damage + amount, item.maxDamage);
        }
    }
}
