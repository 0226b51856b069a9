// Stand-in for Minecraft 1.20.1 (the host): a sword of a tier, with its default damage and speed.
package net.minecraft.world.item;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SwordItem extends Item {
    private final Multimap<Attribute, AttributeModifier> defaultModifiers = ArrayListMultimap.create();

    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(properties);
        maxDamage = tier.m_6609_();
        defaultModifiers.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier",
                attackDamage + tier.m_6631_(), AttributeModifier.Operation.ADDITION));
        defaultModifiers.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier",
                attackSpeed, AttributeModifier.Operation.ADDITION));
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Wear stops at full durability here; Minecraft's hurtAndBreak applies Unbreaking and
        // breaks the stack once it is used up.
        stack.hurt(1);
        return true;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return slot == EquipmentSlot.MAINHAND ? ArrayListMultimap.create(defaultModifiers) : super.getAttributeModifiers(slot, stack);
    }
}
