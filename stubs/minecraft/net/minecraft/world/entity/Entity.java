// Stand-in for Minecraft 1.20.1 with Forge 47 (the host): something in a level, with a position.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private double x;
    private double y;
    private double z;
    private boolean shiftKeyDown;
    public int f_19802_;

    public Entity(Level level) {
        this.level = level;
    }

    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Only living entities take damage in this stand-in. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public DamageSources m_269291_() { return level.damageSources(); }
    public MinecraftServer m_20194_() { return level.getServer(); }
    /**
     * The class's simple name as literal text here, whereas Minecraft gives the custom name or the
     * entity type's translated name.
     */
    public Component m_7755_() { return Component.m_237113_(getClass().getSimpleName()); }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    /**
     * Always true here, whereas in Minecraft a removed entity is not alive.
     */
    public boolean m_6084_() { return true; }
    public CompoundTag getPersistentData() { return persistentData; }

    /** One game tick of this entity. */
    public void tick() {
    }
}
