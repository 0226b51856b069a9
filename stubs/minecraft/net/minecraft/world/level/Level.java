// Stand-in for Minecraft 1.20.1 (the host): a level with its entities, game time, and the sounds
// and explosions that happened in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final boolean f_46443_;
    private final DamageSources damageSources = new DamageSources();
    private final List<Entity> entities = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    private long gameTime;

    public Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return gameTime; }
    public DamageSources damageSources() { return damageSources; }

    @Nullable
    public MinecraftServer getServer() { return null; }

    public <T extends Entity> T addFreshEntity(T entity) {
        entities.add(entity);
        return entity;
    }

    public List<Player> m_6907_() { return m_45976_(Player.class, null); }

    /** Entities of the class whose position lies in the box (every one for a null box). */
    public <T extends Entity> List<T> m_45976_(Class<T> type, @Nullable AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && (box == null || box.contains(entity.m_20182_()))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only records it; Minecraft sends it to nearby players except the given one.
        sounds.add(new PlayedSound(sound, pos));
    }

    public void m_254849_(@Nullable Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        // Only records it; Minecraft damages entities, breaks blocks and returns the explosion.
        explosions.add(new Explosion(source, new Vec3(x, y, z), power));
    }

    /** One game tick: each living entity ticks, then the game time moves on. */
    public void tick() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity.m_6084_()) entity.tick();
        }
        gameTime++;
    }

    public enum ExplosionInteraction {
        BLOCK
    }

    public record PlayedSound(SoundEvent sound, BlockPos pos) {
    }

    public record Explosion(@Nullable Entity source, Vec3 pos, float power) {
    }
}
