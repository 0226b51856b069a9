/*
 * Multiplies loot for kills made with the infinity sword. When a player kills an entity while
 * holding the sword in the main hand, each item the death already dropped is duplicated a
 * configured number of times. The handler stops early for non-player killers, other weapons, or a
 * level of zero or less. It then appends new item entities to the event's own drop collection, so
 * they spawn along with the normal drops.
 */
package org.example.xianziyu.murasama.murasamainfinity;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.xianziyu.murasama.config.Murasama_Config;

@Mod.EventBusSubscriber(modid = "murasama")
public class ModEvents {

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        // Only deaths whose causing entity is a player continue; environmental and mob kills keep
        // their normal drops.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        // 检查玩家主手是否持有无限剑
        ItemStack weapon = player.m_21205_();
        if (!(weapon.m_41720_() instanceof MurasamaInfinityItem)) return;

        int lootingLevel = Murasama_Config.INFINITY_LOOTING_LEVEL.get();
        if (lootingLevel <= 0) return;

        LivingEntity deadEntity = event.getEntity();
        Collection<ItemEntity> originalDrops = event.getDrops();
        // 复制原始掉落列表（避免修改时的并发问题）
        Collection<ItemEntity> existingDrops = new ArrayList<>(originalDrops);

        // 对每个掉落物堆叠指定次数
        for (ItemEntity drop : existingDrops) {
            // The loop walks the snapshot because adding to the event collection while iterating
            // over it would fail; with two original drops and a level of 3, six copies are added,
            // giving eight stacks in total.
            for (int i = 0; i < lootingLevel; i++) {
                // 创建完全相同的副本掉落
                ItemEntity extraDrop = new ItemEntity(
                        deadEntity.m_9236_(),
                        deadEntity.m_20185_(),
                        deadEntity.m_20186_(),
                        deadEntity.m_20189_(),
                        drop.m_32055_().m_41777_()  // 复制掉落物
                );
                // Copies appear at the dead entity's position rather than at the original drop's,
                // and each carries its own copied stack, so changing one leaves the others
                // untouched.
                originalDrops.add(extraDrop);
            }
        }
    }
}
