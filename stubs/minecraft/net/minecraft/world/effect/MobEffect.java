// Stand-in for Minecraft 1.20.1 (the host): an effect and the attribute modifiers it brings.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    /**
     * Category and colour are dropped here, unlike Minecraft, which keeps them for getCategory and
     * getColor.
     */
    protected MobEffect(MobEffectCategory category, int color) {
    }

    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect", amount, operation));
        return this;
    }

    /** Applies each modifier scaled by amplifier + 1. */
    public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = attributeMap.m_22146_(attribute);
            if (instance != null) {
                instance.m_22120_(modifier.getId());
                instance.m_22125_(new AttributeModifier(modifier.getId(), "effect",
                        modifier.getAmount() * (amplifier + 1), modifier.getOperation()));
            }
        });
    }

    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = attributeMap.m_22146_(attribute);
            if (instance != null) {
                instance.m_22120_(modifier.getId());
            }
        });
    }
}
