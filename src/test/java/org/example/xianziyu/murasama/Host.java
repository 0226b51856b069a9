/*
 * Test world: loads the mod once per JVM when the class is first used, then gives each instance a
 * server and one server level. Helpers add a player holding a given item in the main hand, add a
 * living mob at full health, and tick the server.
 */
package org.example.xianziyu.murasama;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

/** A loaded game with one server level, as the tests' world. */
class Host {
    static {
        // Static, so it runs once per JVM on first use of Host, before any instance field is
        // built.
        ModLoader.load();
    }

    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = new ServerLevel(server);

    void tick(int times) {
        for (int i = 0; i < times; i++) {
            server.tick();
        }
    }

    /**
     * A new ItemStack is created from the registry entry each call, so every player gets its own
     * sword and tag.
     */
    Player player(RegistryObject<Item> mainHand) {
        Player player = level.addFreshEntity(new Player(level, "Steve"));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(mainHand.get()));
        return player;
    }

    /**
     * The base max health and the current health are both set to the value given, so the mob
     * starts at full health.
     */
    LivingEntity mob(double maxHealth) {
        LivingEntity mob = level.addFreshEntity(new LivingEntity(level));
        mob.m_21051_(Attributes.f_22276_).setBaseValue(maxHealth);
        mob.m_21153_((float) maxHealth);
        return mob;
    }
}
