/*
 * A sword whose stack tag drives a parry cycle. When level.f_46443_ is false, m_7203_ stamps the
 * current game time as the window start and passes the configured cooldown to m_41524_.
 * ParryHandler reads that stamp when the holder is hurt and, if the hit falls inside the window,
 * calls onParry. onParry switches the stored model value to MODEL_PARRY, records an expiry time,
 * removes the stamp and grants or stacks soul rage. m_6883_ resets the model to MODEL_NORMAL once
 * expiry is reached, and getAttributeModifiers picks parry or normal main-hand bonuses from config
 * based on that value.
 */
package org.example.xianziyu.murasama.murasamaposessedpaladin;

import com.google.common.collect.ArrayListMultimap;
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
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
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

import org.example.xianziyu.murasama.MurasamaMod;
import org.example.xianziyu.murasama.config.Murasama_Config;

public class MurasamaPosessedPaladinItem extends SwordItem {
    public static final String TAG_MODEL = "CustomModelData";
    /**
     * Both keys hold game times as longs. The window stamp is cleared only by onParry, so an
     * unused stamp stays until the next m_7203_ call overwrites it.
     */
    public static final String TAG_PARRY_WINDOW = "ParryWindowStart";
    public static final String TAG_PARRY_EXPIRE = "ParryExpireTime";

    public static final int MODEL_NORMAL = 0;
    public static final int MODEL_PARRY = 1;

    /**
     * Each attribute uses the same UUID in the normal and parry branches, so both states'
     * modifiers for that attribute carry one identity.
     */
    private static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");
    private static final UUID ATTACK_SPEED_UUID = UUID.fromString("b2c3d4e5-f6a7-8901-bcde-f12345678901");
    private static final UUID REACH_UUID = UUID.fromString("c3d4e5f6-a7b8-9012-cdef-123456789012");

    public MurasamaPosessedPaladinItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Tag writes and the cooldown call run only when f_46443_ is false, the same condition
        // ParryHandler requires before it reads the stamp.
        if (!level.f_46443_) {
            // While m_41519_ reports this item on the holder's m_36335_ tracker, the stack comes
            // back through m_19098_ and no new window opens.
            if (player.m_36335_().m_41519_(this)) {
                return InteractionResultHolder.m_19098_(stack);
            }

            CompoundTag tag = stack.m_41784_();
            // ParryHandler accepts a hit when the current time minus this stamp is at most
            // PALADIN_PARRY_WINDOW_FRAMES. With a stamp of 1000 and a window of 10, hits at times
            // 1000 through 1010 are parried.
            tag.m_128356_(TAG_PARRY_WINDOW, level.m_46467_());

            // 从配置读取冷却时间
            int parryCooldown = Murasama_Config.PALADIN_PARRY_COOLDOWN.get();
            // This runs on every opened window, whether or not a parry follows; onParry later
            // calls m_41527_ on the same tracker with this item.
            player.m_36335_().m_41524_(this, parryCooldown);
        }

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Only player holders are handled. A stack with no tag gives null from m_41783_, and that
        // case is skipped.
        if (!level.f_46443_ && entity instanceof Player) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null && tag.m_128441_(TAG_PARRY_EXPIRE)) {
                long expire = tag.m_128454_(TAG_PARRY_EXPIRE);
                // Expiry is inclusive: with an expiry of 1100, the reset happens on the first call
                // at time 1100 or later. Removing the key afterwards stops later calls from
                // repeating the reset.
                if (level.m_46467_() >= expire) {
                    tag.m_128405_(TAG_MODEL, MODEL_NORMAL);
                    tag.m_128473_(TAG_PARRY_EXPIRE);
                }
            }
        }
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // A fresh map is built from current config values on each call, so a changed config value
        // shows up the next time modifiers are requested.
        Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();
        // Slots other than MAINHAND get an empty map.
        if (slot == EquipmentSlot.MAINHAND) {
            CompoundTag tag = stack.m_41783_();
            // A stack with no tag counts as normal, and any stored value other than MODEL_PARRY
            // also takes the normal branch.
            int model = tag != null ? tag.m_128451_(TAG_MODEL) : MODEL_NORMAL;
            if (model == MODEL_PARRY) {
                // 弹反状态属性
                modifiers.put(Attributes.f_22281_, new AttributeModifier(
                        ATTACK_DAMAGE_UUID, "Parry damage", Murasama_Config.PALADIN_PARRY_DAMAGE_BONUS.get(), AttributeModifier.Operation.ADDITION));
                modifiers.put(Attributes.f_22283_, new AttributeModifier(
                        ATTACK_SPEED_UUID, "Parry speed", Murasama_Config.PALADIN_PARRY_SPEED_BONUS.get(), AttributeModifier.Operation.ADDITION));
                modifiers.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
                        REACH_UUID, "Parry reach", Murasama_Config.PALADIN_PARRY_REACH_BONUS.get(), AttributeModifier.Operation.ADDITION));
            } else {
                // 普通状态属性
                modifiers.put(Attributes.f_22281_, new AttributeModifier(
                        ATTACK_DAMAGE_UUID, "Normal damage", Murasama_Config.PALADIN_NORMAL_DAMAGE.get(), AttributeModifier.Operation.ADDITION));
                modifiers.put(Attributes.f_22283_, new AttributeModifier(
                        ATTACK_SPEED_UUID, "Normal speed", Murasama_Config.PALADIN_NORMAL_SPEED.get(), AttributeModifier.Operation.ADDITION));
                modifiers.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
                        REACH_UUID, "Normal reach", Murasama_Config.PALADIN_NORMAL_REACH.get(), AttributeModifier.Operation.ADDITION));
            }
        }
        return modifiers;
    }

    /**
     * Called by ParryHandler after a hit inside the window has been cancelled. It checks nothing
     * itself and writes the tag unconditionally.
     */
    public static void onParry(Player player, ItemStack stack, Level level) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(TAG_MODEL, MODEL_PARRY);

        // 从配置读取弹反状态持续时间
        int parryExpireDuration = Murasama_Config.PALADIN_PARRY_EXPIRE_DURATION.get();
        // Expiry is an absolute game time. At time 1000 with a duration of 60, m_6883_ resets the
        // model at time 1060 or later.
        tag.m_128356_(TAG_PARRY_EXPIRE, level.m_46467_() + parryExpireDuration);
        // With the stamp gone, a second hit before the next m_7203_ call is no longer parried,
        // because ParryHandler requires this key.
        tag.m_128473_(TAG_PARRY_WINDOW);

        player.m_36335_().m_41527_(stack.m_41720_());

        // The sound is looked up by id. If the registry gives null, only the sound is skipped; the
        // effect below is still applied.
        SoundEvent anvilLand = ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.fromNamespaceAndPath("minecraft", "block.anvil.land"));
        if (anvilLand != null) {
            level.m_5594_(null, player.m_20183_(), anvilLand, SoundSource.PLAYERS, 3.0F, 1.0F);
        }

        applySoulRage(player);
    }

    private static void applySoulRage(Player player) {
        MobEffect soulRage = MurasamaMod.SOUL_RAGE.get();
        MobEffectInstance existing = player.m_21124_(soulRage);

        if (existing != null) {
            int currentAmp = existing.m_19564_();
            // The amplifier rises by one per parry and stops at 4: successive parries give 0, 1,
            // 2, 3, 4, 4.
            int newAmplifier = currentAmp < 4 ? currentAmp + 1 : currentAmp;
            // Duration never shrinks. A remaining 350 ticks stays 350, while a remaining 50 is
            // raised to 200.
            int newDuration = Math.max(existing.m_19557_(), 200);
            player.m_7292_(new MobEffectInstance(soulRage, newDuration, newAmplifier, false, false, true));
        } else {
            player.m_7292_(new MobEffectInstance(soulRage, 200, 0, false, false, true));
        }
    }

    @Override
    public Rarity m_41460_(ItemStack stack) {
        return Rarity.RARE;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_(""));
        tooltip.add(Component.m_237115_("item.murasama.murasama_posessed_paladin.desc").m_130940_(ChatFormatting.DARK_AQUA));

        // The extra lines are added only when a level is given and its f_46443_ is true.
        // Screen.m_96638_ chooses between the two shift_desc lines and the single shift_hint line.
        if (level != null && level.f_46443_) {
            if (Screen.m_96638_()) {
                tooltip.add(Component.m_237115_(""));
                tooltip.add(Component.m_237115_("item.murasama.murasama_posessed_paladin.shift_desc_1").m_130940_(ChatFormatting.DARK_GREEN));
                tooltip.add(Component.m_237115_("item.murasama.murasama_posessed_paladin.shift_desc_2").m_130940_(ChatFormatting.DARK_GREEN));
            } else {
                tooltip.add(Component.m_237115_(""));
                tooltip.add(Component.m_237115_("item.murasama.murasama_posessed_paladin.shift_hint").m_130940_(ChatFormatting.DARK_GRAY));
            }
        }
    }
}
