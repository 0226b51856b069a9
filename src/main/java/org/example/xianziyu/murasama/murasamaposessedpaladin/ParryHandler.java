/*
 * Listens for LivingHurtEvent and turns a hit on a player into a parry when either hand holds the
 * paladin sword with a recent window stamp. A parried hit is cancelled and zeroed, the original
 * amount is dealt back to the source entity, and onParry then updates the stack. The static
 * isReturning flag blocks re-entry while that reflected damage is dealt.
 */
package org.example.xianziyu.murasama.murasamaposessedpaladin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.xianziyu.murasama.config.Murasama_Config;

@Mod.EventBusSubscriber(modid = "murasama")
public class ParryHandler {

    // Set while reflected damage is dealt, so that hit is not handled again
    private static boolean isReturning = false;

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // If the reflected hit raises this event again, for example on a player attacker holding
        // the same sword, it is ignored here rather than parried back.
        if (isReturning) return;

        if (event.getEntity() instanceof Player player) {
            if (player.m_9236_().f_46443_) return;

            // Hands are checked in InteractionHand order. The first qualifying stack is used and
            // the method returns, so at most one parry happens per hit.
            for (InteractionHand hand : InteractionHand.values()) {
                ItemStack stack = player.m_21120_(hand);
                if (stack.m_41720_() instanceof MurasamaPosessedPaladinItem) {
                    CompoundTag tag = stack.m_41783_();
                    if (tag != null && tag.m_128441_(MurasamaPosessedPaladinItem.TAG_PARRY_WINDOW)) {
                        long windowStart = tag.m_128454_(MurasamaPosessedPaladinItem.TAG_PARRY_WINDOW);
                        // With a window of 10 and a stamp of 1000, a hit at time 1011 fails this
                        // test and goes through as normal damage.
                        if (player.m_9236_().m_46467_() - windowStart <= Murasama_Config.PALADIN_PARRY_WINDOW_FRAMES.get()) {
                            // The amount is read before it is zeroed, so the reflected hit uses
                            // the original value.
                            float damage = event.getAmount();
                            event.setCanceled(true);
                            event.setAmount(0.0f);

                            DamageSource source = event.getSource();
                            Entity attacker = source.m_7639_();
                            // A hit with no source entity, or one caused by the player, is still
                            // cancelled and still counts as a parry; only the reflection is
                            // skipped.
                            if (attacker != null && attacker != player) {
                                isReturning = true;
                                attacker.m_6469_(player.m_269291_().m_269075_(player), damage);
                                isReturning = false;
                            }

                            MurasamaPosessedPaladinItem.onParry(player, stack, player.m_9236_());
                            return;
                        }
                    }
                }
            }
        }
    }
}
