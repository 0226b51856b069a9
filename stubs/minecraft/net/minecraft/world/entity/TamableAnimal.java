// Stand-in for Minecraft 1.20.1 (the host): a pet with an owner.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class TamableAnimal extends LivingEntity {
    private final LivingEntity owner;

    public TamableAnimal(Level level, LivingEntity owner) {
        super(level);
        this.owner = owner;
    }

    public LivingEntity m_269323_() { return owner; }
}
