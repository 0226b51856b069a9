/*
 * Once a second of server time, while the bond feature is enabled, finds every player holding the
 * Mithras sword in the main hand. For each such player it refreshes the aura effect on that
 * player's living tamed pets nearby. It also heals each pet by a share of its maximum health plus
 * a flat amount. The tick counter is a static shared by all levels, and range and heal amounts are
 * read from configuration once per pass.
 */
package org.example.xianziyu.murasama.murasamamithras;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.xianziyu.murasama.MurasamaMod;
import org.example.xianziyu.murasama.config.Murasama_Config;

@Mod.EventBusSubscriber(modid = "murasama")
public class MithrasAuraHandler {

    private static final int HEAL_INTERVAL = 20; // 1 秒
    /**
     * Counts end-phase ticks only while the feature is enabled and resets to zero on reaching 20,
     * so a pass runs every twentieth counted tick.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (!Murasama_Config.MITHRAS_BOND_ENABLED.get()) return;
        if (event.phase != TickEvent.Phase.END) return;

        tickCounter++;
        if (tickCounter < HEAL_INTERVAL) return;
        tickCounter = 0;

        int bondRange = Murasama_Config.MITHRAS_BOND_RANGE.get();
        double healPercent = Murasama_Config.MITHRAS_BOND_HEAL_PERCENT.get();
        double healFlat = Murasama_Config.MITHRAS_BOND_HEAL_FLAT.get();

        for (ServerLevel level : event.getServer().m_129785_()) {
            for (Player player : level.m_6907_()) {
                ItemStack mainHand = player.m_21205_();
                if (!(mainHand.m_41720_() instanceof MurasamaMithrasItem)) continue;

                // The box is centred on the player and is twice the range on each axis, so it
                // reaches the range in every direction; a range of 8 gives a 16-block cube.
                AABB box = AABB.m_165882_(player.m_20182_(), bondRange * 2, bondRange * 2, bondRange * 2);
                for (TamableAnimal pet : level.m_45976_(TamableAnimal.class, box)) {
                    // Only pets whose owner is this exact player are affected; other players' pets
                    // inside the box are skipped.
                    if (pet.m_269323_() != player) continue;
                    if (!pet.m_6084_()) continue;

                    // 添加烈阳灵恩效果 (160 tick)
                    pet.m_7292_(new MobEffectInstance(MurasamaMod.MITHRAS_AURA.get(), 160, 0, false, false));

                    // 按比例回血
                    float maxHealth = pet.m_21233_();
                    // A pet with 40 maximum health, a percent of 0.05 and a flat amount of 2 heals
                    // 4.0; the heal goes through the normal heal path, so heal events see it.
                    float healAmount = (float) (maxHealth * healPercent + healFlat);
                    pet.m_5634_(healAmount);
                }
            }
        }
    }
}
