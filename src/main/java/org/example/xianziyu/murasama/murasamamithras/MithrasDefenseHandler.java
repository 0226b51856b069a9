/*
 * Scales down incoming damage on the Forge event bus. It applies when the hurt entity is a player
 * defending with a Mithras sword, or a tamed pet whose player owner is defending nearby.
 * onLivingHurt filters by the config switch and by side, isDefending decides who qualifies, and
 * getDamageReduction turns the defending player's health fraction into a multiplier. Every tuning
 * value comes from Murasama_Config and is read again on each hurt event.
 */
package org.example.xianziyu.murasama.murasamamithras;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.xianziyu.murasama.config.Murasama_Config;

@Mod.EventBusSubscriber(modid = "murasama")
public class MithrasDefenseHandler {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!Murasama_Config.MITHRAS_SILVER_WALL_ENABLED.get()) return;
        LivingEntity target = event.getEntity();
        // Work stops whenever the target level's f_46443_ flag is set, so the scaling happens only
        // while that flag is clear.
        if (target.m_9236_().f_46443_) return;
        double reductionBase = Murasama_Config.MITHRAS_SILVER_WALL_REDUCTION_BASE.get();

        if (target instanceof Player player) {
            if (isDefending(player)) {
                float reduction = getDamageReduction(player, reductionBase);
                float newAmount = event.getAmount() * (1.0F - reduction);
                event.setAmount(newAmount);
            }
        }
        else if (target instanceof TamableAnimal pet) {
            // Pets within range of a defending owner share the reduction
            LivingEntity owner = pet.m_269323_();
            if (owner instanceof Player player) {
                int bondRange = Murasama_Config.MITHRAS_BOND_RANGE.get();
                // Three checks must all pass: the bond config switch, the owner defending, and the
                // range test. bondRange is squared before the comparison, so a range of 8 allows a
                // m_20280_ value up to 64. The reduction uses the owner's health, not the pet's.
                if (Murasama_Config.MITHRAS_BOND_ENABLED.get() && isDefending(player) && player.m_20280_(pet) <= bondRange * bondRange) {
                    float reduction = getDamageReduction(player, reductionBase);
                    float newAmount = event.getAmount() * (1.0F - reduction);
                    event.setAmount(newAmount);
                }
            }
        }
    }

    /**
     * All three checks must hold, in this order: a MurasamaMithrasItem in the main hand, then
     * m_6144_ true, then m_6117_ true. A sword held only in the off hand never counts.
     */
    private static boolean isDefending(Player player) {
        ItemStack mainHand = player.m_21205_();
        if (!(mainHand.m_41720_() instanceof MurasamaMithrasItem)) return false;
        if (!player.m_6144_()) return false;
        return player.m_6117_();
    }

    // Reduction scales with the player's current health fraction
    private static float getDamageReduction(Player player, double base) {
        // Example: 10 of 20 health gives 0.5, and times a base of 0.6 that yields 0.3, so a
        // 10-damage hit becomes 7. At full health the reduction equals the base.
        float healthPercent = player.m_21223_() / player.m_21233_();
        return (float) (healthPercent * base);
    }
}
