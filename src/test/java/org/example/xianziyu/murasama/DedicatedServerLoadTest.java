package org.example.xianziyu.murasama;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.Test;

/** Its own class, so the loader runs in a JVM of its own, started as a dedicated server. */
class DedicatedServerLoadTest {
    @Test
    void aDedicatedServerLoadsTheModAndItsServerHandlersRun() {
        // Set before ModLoader.load(), so loading happens as a dedicated server.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        ModLoader.load();

        Host host = new Host();
        Player player = host.player(MurasamaMod.MURASAMA);
        LivingEntity mob = host.mob(1);
        player.attack(mob);
        // One kill of a 1-health mob counts, so the kill handler ran on the dedicated server dist.
        assertEquals(1, player.m_21205_().m_41784_().m_128451_("KillCount"));
    }
}
