/*
 * A sword whose behavior switches on the stack's CustomModelData: 0 is the sheathed, charging
 * state and 1 is the active state. The kill count, the last-attack timestamp and a charged-sound
 * flag are all stored in the stack's NBT. onEntityKilled accumulates kills, using the item at the
 * threshold activates it, and ModTickHandler deactivates it after inactivity. Attribute modifiers,
 * rarity and the two static percentage helpers all read this same NBT, so the HUD and the combat
 * handlers see one shared state.
 */
package org.example.xianziyu.murasama.murasama;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.murasama.config.Murasama_Config;

public class MurasamaItem extends SwordItem {
    /**
     * Fixed identifiers for the three modifiers built in getAttributeModifiers, so each rebuild
     * produces modifiers with the same UUIDs.
     */
    private static final UUID BASE_ATTACK_DAMAGE_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private static final UUID BASE_ATTACK_SPEED_UUID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    private static final UUID REACH_MODIFIER_UUID = UUID.fromString("a5a2d2d3-3f7b-4e8c-a1b9-6c8e5d3f2a1b");

    private static final String TAG_LAST_ATTACK_TIME = "LastAttackTime";
    /**
     * Set once the charging-complete sound has played for the current charge cycle. It is cleared
     * on activation so that the next cycle can play the sound again.
     */
    private static final String TAG_CHARGED_SOUND_PLAYED = "ChargedSoundPlayed";

    public MurasamaItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public Rarity m_41460_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        int customModelData = tag != null ? tag.m_128451_("CustomModelData") : 0;
        // Active stacks show as RARE; everything else, including tagless stacks, shows as
        // UNCOMMON.
        return customModelData == 1 ? Rarity.RARE : Rarity.UNCOMMON;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot equipmentSlot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> defaultModifiers = super.getAttributeModifiers(equipmentSlot, stack);

        // Only the main hand gets the state-dependent values; every other slot keeps the parent's
        // map unchanged.
        if (equipmentSlot != EquipmentSlot.MAINHAND) {
            return defaultModifiers;
        }

        Multimap<Attribute, AttributeModifier> modifiers = LinkedHashMultimap.create();

        // 复制其他属性（除了默认的攻击伤害和攻速）
        for (Attribute attribute : defaultModifiers.keySet()) {
            // Drops the parent's f_22281_ and f_22283_ entries so they are not stacked with the
            // config-driven values added at the end.
            if (attribute != Attributes.f_22281_ && attribute != Attributes.f_22283_) {
                modifiers.putAll(attribute, defaultModifiers.get(attribute));
            }
        }

        // 根据模型数据设置攻击伤害、攻速和触及距离
        double baseDamage, baseSpeed, reach;
        CompoundTag tag = stack.m_41783_();
        int customModelData = tag != null ? tag.m_128451_("CustomModelData") : 0;

        // Any value other than 1, including a missing tag, uses the sheathed config values.
        if (customModelData == 1) {
            baseDamage = Murasama_Config.MURASAMA_ACTIVE_DAMAGE.get();
            baseSpeed = Murasama_Config.MURASAMA_ACTIVE_SPEED.get();
            reach = Murasama_Config.MURASAMA_ACTIVE_REACH.get();
        } else {
            baseDamage = Murasama_Config.MURASAMA_SHEATHED_DAMAGE.get();
            baseSpeed = Murasama_Config.MURASAMA_SHEATHED_SPEED.get();
            reach = Murasama_Config.MURASAMA_SHEATHED_REACH.get();
        }

        // 添加属性修饰符
        modifiers.put(Attributes.f_22281_, new AttributeModifier(BASE_ATTACK_DAMAGE_UUID, "Weapon modifier", baseDamage, AttributeModifier.Operation.ADDITION));
        modifiers.put(Attributes.f_22283_, new AttributeModifier(BASE_ATTACK_SPEED_UUID, "Weapon modifier", baseSpeed, AttributeModifier.Operation.ADDITION));
        // Reach is added to the ENTITY_REACH attribute, so a negative config value shortens reach
        // and a positive one extends it.
        modifiers.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(REACH_MODIFIER_UUID, "Weapon reach", reach, AttributeModifier.Operation.ADDITION));

        return modifiers;
    }


    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag tooltipFlag) {
        // The m_96638_ branch lists the three shift description lines. The other branch shows a
        // single description line followed by the shift prompt in dark gray. Both branches start
        // with a blank line.
        if (Screen.m_96638_()) {
            list.add(Component.m_237115_(""));
            list.add(Component.m_237115_("item.murasama.murasama.shift.desc1"));
            list.add(Component.m_237115_("item.murasama.murasama.shift.desc2"));
            list.add(Component.m_237115_("item.murasama.murasama.shift.desc3"));
        } else {
            list.add(Component.m_237115_(""));
            list.add(Component.m_237115_("item.murasama.murasama.desc.line"));
            list.add(Component.m_237115_(""));
            list.add(Component.m_237115_("item.murasama.murasama.shift.prompt").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Activation happens only in this branch; on the other side the call falls through to the
        // return without changing the tag.
        if (!level.f_46443_) {
            CompoundTag tag = stack.m_41784_();
            int customModelData = tag.m_128451_("CustomModelData");
            int requiredKills = Murasama_Config.KILL_COUNT_THRESHOLD.get();

            // Activation needs state 0 and at least the threshold number of kills; for example, 10
            // kills against a threshold of 10 qualifies. It then zeroes the kills and clears the
            // sound flag. It also starts the inactivity timer from now, so ModTickHandler does not
            // deactivate the sword on the next tick because of an old timestamp.
            if (customModelData == 0 && getKillCount(stack) >= requiredKills) {
                tag.m_128405_("CustomModelData", 1);
                setKillCount(stack, 0);
                tag.m_128379_(TAG_CHARGED_SOUND_PLAYED, false);
                setLastAttackTime(stack, System.currentTimeMillis());

                SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(
                        ResourceLocation.fromNamespaceAndPath("murasama", "murasama_kill_sound"));
                // If the sound is not registered, playback is skipped and activation still takes
                // effect.
                if (sound != null) {
                    level.m_5594_(null, player.m_20183_(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);
                }
            }
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * Adds killCount to the stored count and stamps the attack time. It plays the
     * charging-complete sound once, when the capped percentage crosses into 100.
     */
    public void onEntityKilled(ItemStack stack, int killCount, Level level, Player player) {
        CompoundTag tag = stack.m_41784_();
        int requiredKills = Murasama_Config.KILL_COUNT_THRESHOLD.get();
        int oldKillCount = tag.m_128451_("KillCount");
        int newKillCount = oldKillCount + killCount; // 累加

        tag.m_128405_("KillCount", newKillCount);
        // A kill also counts as activity for the inactivity timer.
        setLastAttackTime(stack, System.currentTimeMillis());

        // 计算旧的百分比
        int oldPercentage = requiredKills > 0 ? Math.min((oldKillCount * 100) / requiredKills, 100) : 0;
        // 计算新的百分比
        int newPercentage = requiredKills > 0 ? Math.min((newKillCount * 100) / requiredKills, 100) : 0;

        // 检查是否需要播放充能完成音效（仅在服务端播放，避免重复）
        if (oldPercentage < 100 && newPercentage >= 100 && !tag.m_128471_(TAG_CHARGED_SOUND_PLAYED) && !level.f_46443_) {
            // Reached only on the transition to 100. For example, with a threshold of 10, 9 kills
            // before (90) and 10 after (100) qualifies. Later kills leave oldPercentage at 100,
            // and the flag also blocks a replay.
            tag.m_128379_(TAG_CHARGED_SOUND_PLAYED, true);
            SoundEvent chargedSound = ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.fromNamespaceAndPath("murasama", "murasama_charging_complete_sound"));
            if (chargedSound != null) {
                level.m_5594_(null, player.m_20183_(), chargedSound, SoundSource.PLAYERS, 3.0F, 1.0F);
            }
        }
    }


    // 无 Level 参数的重载，不执行任何操作
    public void onEntityKilled(ItemStack stack, int killCount) {
    }


    /**
     * 获取上次攻击时间戳 (毫秒)
     */
    public long getLastAttackTime(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128454_(TAG_LAST_ATTACK_TIME);
    }

    /**
     * 设置上次攻击时间戳 (毫秒)
     */
    public void setLastAttackTime(ItemStack stack, long time) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128356_(TAG_LAST_ATTACK_TIME, time);
    }

    int getKillCount(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_("KillCount");
    }

    private void setKillCount(ItemStack stack, int killCount) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("KillCount", killCount);
    }

    /**
     * 根据最后攻击时间和当前时间，计算剩余能量百分比 (0-100)
     *
     * @param stack              武器 ItemStack
     * @param currentTimeMillis  当前时间 (毫秒)
     * @param inactivityTimeoutMillis 不活动超时时间 (毫秒)
     * @return 剩余能量百分比 (0-100)
     */
    public static int getRemainingEnergyPercent(ItemStack stack, long currentTimeMillis, long inactivityTimeoutMillis) {
        CompoundTag tag = stack.m_41784_();
        long lastAttackTime = tag.m_128454_(TAG_LAST_ATTACK_TIME);
        long elapsed = currentTimeMillis - lastAttackTime;

        // Reads 0 from the moment the elapsed time equals the timeout, one millisecond before
        // ModTickHandler's strict comparison deactivates the sword.
        if (elapsed >= inactivityTimeoutMillis) {
            return 0; // 已耗尽
        }

        long remainingTime = inactivityTimeoutMillis - elapsed;
        // With a 30000 ms timeout and 12000 ms elapsed, 18000 ms remain, and 18000 * 100 / 30000
        // gives 60; integer division rounds down.
        return (int) (remainingTime * 100 / inactivityTimeoutMillis); // 返回剩余百分比
    }

    /**
     * 根据击杀数和要求击杀数，计算充能百分比 (0-100)
     *
     * @param stack                武器 ItemStack
     * @param requiredKills 要求的击杀数
     * @return 充能百分比 (0-100)
     */
    public static int getChargePercent(ItemStack stack, int requiredKills) {
        CompoundTag tag = stack.m_41783_();
        // A tagless stack counts as zero kills, so the charge reads 0.
        int killCount = tag != null ? tag.m_128451_("KillCount") : 0;

        if (requiredKills <= 0) return 0; // 防止除以零

        // For example, 7 kills of 20 gives 700 / 20 = 35, and 25 kills is capped at 100 rather
        // than 125.
        return Math.min((killCount * 100) / requiredKills, 100);
    }
}
