/*
 * Combat hooks that drive the sword's charge cycle. A kill by a player holding a MurasamaItem
 * whose CustomModelData is not 1 adds one kill through onEntityKilled, which builds toward
 * activation. An attack while the value is 1 deals an extra hit sized as a config percentage of
 * the target's maximum health. Every attack with the sword stamps the last-attack time that
 * ModTickHandler and the HUD use to measure inactivity.
 */
package org.example.xianziyu.murasama.murasama;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.xianziyu.murasama.config.Murasama_Config;

@Mod.EventBusSubscriber(modid = "murasama")
public class ModEvents {
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Only deaths whose source resolves to a Player through m_7639_ are counted.
        if (event.getSource().m_7639_() instanceof Player player) {
            ItemStack mainHandStack = player.m_21205_();

            if (mainHandStack.m_41720_() instanceof MurasamaItem murasamaItem) {
                CompoundTag tag = mainHandStack.m_41784_();
                int modelData = tag.m_128451_("CustomModelData");

                if (modelData != 1) { // 仅计数未激活状态的击杀
                    int killCount = 1;

                    murasamaItem.onEntityKilled(mainHandStack, killCount, player.m_9236_(), player);
                    // Writes the tag back onto the stack after onEntityKilled has changed it.
                    mainHandStack.m_41751_(mainHandStack.m_41783_()); // 确保 NBT 保存
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        // Returns on the side that the item code treats as the client, so the extra damage and the
        // timestamp are applied once rather than on both sides.
        if (player.m_9236_().f_46443_) return;

        ItemStack mainHandStack = player.m_21205_();
        if (mainHandStack.m_41720_() instanceof MurasamaItem murasamaItem) {
            CompoundTag tag = mainHandStack.m_41784_();
            int modelData = tag.m_128451_("CustomModelData");

            // 激活状态下，施加额外伤害
            if (modelData == 1) {
                LivingEntity target = event.getTarget() instanceof LivingEntity living ? living : null;
                if (target != null) {
                    double maxHealth = target.m_21233_();
                    double percentFromConfig = Murasama_Config.ADDITIONAL_DAMAGE_PERCENT.get();
                    // The bonus scales with the target; for example, a target with 20 maximum
                    // health and a setting of 10 takes 2.0 extra damage.
                    double additionalDamage = maxHealth * (percentFromConfig / 100.0);
                    // This hit is dealt as a separate damage event on top of the normal attack; its
                    // invulnerability frames are cleared so the normal attack still lands in full.
                    target.m_6469_(target.m_269291_().m_269264_(), (float) additionalDamage);
                    target.f_19802_ = 0;
                }
            }

            // 更新最后攻击时间（用于能量衰减）
            murasamaItem.setLastAttackTime(mainHandStack, System.currentTimeMillis());
        }
    }
}
