/*
 * Replaces normal damage for hits by a player holding the Mithras sword. At the highest priority
 * it cancels the hurt event and subtracts the raw amount from health directly, killing the target
 * itself when health would reach zero. Kills can run a soul command for the player. Surviving
 * targets may get a timed heal block, stored as a game-time deadline in their persistent data, and
 * stacking maximum-health reductions. The heal handler reads that deadline to cancel healing.
 */
package org.example.xianziyu.murasama.murasamamithras;

import java.util.Random;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.xianziyu.murasama.config.Murasama_Config;

@Mod.EventBusSubscriber(modid = "murasama")
public class MithrasDamageHandler {

    private static final Random RANDOM = new Random();
    /**
     * Persistent-data keys: the heal-block deadline in game ticks, the reduction stack count, and
     * the maximum health recorded before the first stack.
     */
    private static final String TAG_NO_HEAL_UNTIL = "murasama_no_heal_until";
    private static final String TAG_HP_REDUCE_STACKS = "murasama_hp_stacks";
    private static final String TAG_BASE_MAX_HP = "murasama_base_max_hp";
    /**
     * One UUID for the reduction, so each new stack replaces the previous modifier instead of
     * adding another.
     */
    private static final UUID MITHRAS_MAX_HP_UUID = UUID.fromString("e1f2a3b4-c5d6-4e7f-890a-bcde12345680");

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!Murasama_Config.MITHRAS_REAL_ENABLED.get()) return;

        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        ItemStack mainHand = player.m_21205_();
        if (!(mainHand.m_41720_() instanceof MurasamaMithrasItem)) return;

        LivingEntity target = event.getEntity();
        // The event amount is used as given; because the event is then cancelled, the rest of the
        // normal damage handling does not run for this hit.
        double rawDamage = event.getAmount();

        // 取消原版伤害
        event.setCanceled(true);

        // 处理伤害
        float newHealth = (float) (target.m_21223_() - rawDamage);
        // The alive check keeps a target that is already dying from being killed again; 6 health
        // and 8 damage give -2 and take the kill path.
        if (newHealth <= 0 && target.m_6084_()) {
            target.m_21153_(0);
            // Death runs inside the hurt event, before the host records the attacker, so the player
            // is recorded here for player-only loot and experience.
            target.m_6598_(player);
            target.m_6667_(event.getSource());
            // 收割逻辑
            if (!player.m_9236_().f_46443_ && player.m_20194_() != null) {
                if (Murasama_Config.MITHRAS_HARVEST_ENABLED.get()) {
                    int soulAmount = Murasama_Config.MITHRAS_HARVEST_SOUL_AMOUNT.get();
                    // The command is built from the player's name and the configured amount, for
                    // example goety soul add <name> 5. It runs with the server's own command
                    // source rather than the player's.
                    String cmd = String.format("goety soul add %s %d", player.m_7755_().getString(), soulAmount);
                    player.m_20194_().m_129892_().m_230957_(player.m_20194_().m_129893_().m_81324_(), cmd);
                }
            }
        } else {
            // Survivors get the reduced health directly, so 20 health and 8 damage leaves 12.
            target.m_21153_(newHealth);
            // 禁疗和流血是服务器逻辑
            if (!target.m_9236_().f_46443_) {
                // 禁疗
                if (Murasama_Config.MITHRAS_NO_HEAL_ENABLED.get()) {
                    int duration = Murasama_Config.MITHRAS_NO_HEAL_DURATION_TICKS.get();
                    // Each hit overwrites the deadline, so repeated hits push it forward; at game
                    // time 1000 with a duration of 100, healing stays blocked until 1100.
                    target.getPersistentData().m_128356_(TAG_NO_HEAL_UNTIL, target.m_9236_().m_46467_() + duration);
                }
                // 流血
                if (Murasama_Config.MITHRAS_HP_REDUCE_ENABLED.get()) {
                    // The chance is compared against a uniform value in [0, 1), so 0.25 succeeds
                    // on about a quarter of surviving hits.
                    if (RANDOM.nextFloat() < Murasama_Config.MITHRAS_HP_REDUCE_CHANCE.get()) {
                        applyHpReduction(target);
                    }
                }
            }
        }
    }

    private static void applyHpReduction(LivingEntity target) {
        int maxStacks = Murasama_Config.MITHRAS_HP_REDUCE_MAX_STACKS.get();
        int stacks = target.getPersistentData().m_128451_(TAG_HP_REDUCE_STACKS);
        // Stops once the stack count reaches the maximum; a missing count reads as 0.
        if (stacks >= maxStacks) return;

        // The base is recorded only on the first stack, so later stacks scale from the original
        // maximum, not the already reduced one.
        if (!target.getPersistentData().m_128441_(TAG_BASE_MAX_HP)) {
            target.getPersistentData().m_128347_(TAG_BASE_MAX_HP, target.m_21233_());
        }

        stacks++;
        target.getPersistentData().m_128405_(TAG_HP_REDUCE_STACKS, stacks);

        // 当前血量减少
        double currentPercent = Murasama_Config.MITHRAS_HP_REDUCE_CURRENT_PERCENT.get();
        float newCurrentHp = target.m_21223_() * (float)(1.0 - currentPercent);
        // The floor of 0.01 keeps this cut from killing the target; 30 health with a percent of
        // 0.2 becomes 24.
        target.m_21153_(Math.max(newCurrentHp, 0.01f));

        // 最大血量减少
        double maxPercentPerStack = Murasama_Config.MITHRAS_HP_REDUCE_MAX_PERCENT_PER_STACK.get();
        double baseMaxHp = target.getPersistentData().m_128459_(TAG_BASE_MAX_HP);
        // With a base of 40, 0.05 per stack and 3 stacks, the total cut is 6, so the maximum
        // becomes 34 unless something else changes it.
        double totalReduction = baseMaxHp * maxPercentPerStack * stacks;

        AttributeInstance attribute = target.m_21051_(Attributes.f_22276_);
        if (attribute != null) {
            // The old modifier is removed before the new total is added, because an attribute
            // rejects a second modifier with the same UUID.
            attribute.m_22120_(MITHRAS_MAX_HP_UUID);
            attribute.m_22125_(new AttributeModifier(MITHRAS_MAX_HP_UUID, "Mithras HP reduction",
                    -totalReduction, AttributeModifier.Operation.ADDITION));
        }

        // Current health is clamped after the maximum drops, keeping it within the new cap.
        if (target.m_21223_() > target.m_21233_()) {
            target.m_21153_(target.m_21233_());
        }
    }

    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        if (!Murasama_Config.MITHRAS_NO_HEAL_ENABLED.get()) return;

        LivingEntity entity = event.getEntity();
        // Client-side heals are not blocked here; only the server checks the deadline.
        if (entity.m_9236_().f_46443_) return;
        long noHealUntil = entity.getPersistentData().m_128454_(TAG_NO_HEAL_UNTIL);
        // Entities never hit read a deadline of 0, which any game time meets, so they heal
        // normally.
        if (entity.m_9236_().m_46467_() < noHealUntil) {
            event.setCanceled(true);
        }
    }

}
