/*
 * Once per player tick, only in the START phase and only on the server side, returns a held active
 * sword (CustomModelData 1) to 0. This happens when more milliseconds than the configured timeout
 * have passed since its last recorded attack. The kill count was already zeroed on activation, so
 * charging then starts again from nothing.
 */
package org.example.xianziyu.murasama.murasama;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.xianziyu.murasama.config.Murasama_Config;

@Mod.EventBusSubscriber(modid = "murasama")
public class ModTickHandler {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (player.m_9236_().f_46443_ || event.phase != TickEvent.Phase.START) return;

        ItemStack stack = player.m_21205_();
        if (!(stack.m_41720_() instanceof MurasamaItem murasamaItem)) return;

        long currentTime = System.currentTimeMillis();
        long lastAttackTime = murasamaItem.getLastAttackTime(stack);
        long inactivityThreshold = Murasama_Config.INACTIVITY_TIMEOUT_SECONDS.get() * 1000L;

        // The comparison is strictly greater; with a 30-second timeout, the sword deactivates on
        // the first tick after more than 30000 ms without an attack.
        if (currentTime - lastAttackTime > inactivityThreshold) {
            CompoundTag tag = stack.m_41784_();
            int modelData = tag.m_128451_("CustomModelData");

            if (modelData == 1) {
                // 停用武器
                tag.m_128405_("CustomModelData", 0);
                stack.m_41751_(tag);
            }
        }
    }
}
