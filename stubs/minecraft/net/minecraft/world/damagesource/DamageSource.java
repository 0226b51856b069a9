// Stand-in for Minecraft 1.20.1 (the host): a kind of damage and the entity behind it.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, @Nullable Entity entity) {
    @Nullable
    public Entity m_7639_() { return entity; }
}
