// Stand-in for Minecraft 1.20.1 (the host): a pet with an owner.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.level.Level;

public class TamableAnimal extends LivingEntity {
    private final LivingEntity owner;

    public TamableAnimal(Level level, LivingEntity owner) {
        this(level, owner, new AttributeMap());
    }

    /** A pet whose kind has just these attributes, as a parrot has no attack damage. */
    public TamableAnimal(Level level, LivingEntity owner, AttributeMap attributes) {
        super(level, attributes);
        this.owner = owner;
    }

    public LivingEntity m_269323_() { return owner; }
}
