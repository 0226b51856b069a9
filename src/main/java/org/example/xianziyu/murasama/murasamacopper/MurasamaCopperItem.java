/*
 * Defines a sword whose hits can stack a harmful tetanus effect on the target by a config chance,
 * whose main-hand damage, speed and reach bonuses come from config rather than from its tier, and
 * whose tooltip adds green guide text with two alternate endings. The hit hook runs its roll
 * before handing control to the normal sword hit logic.
 */
package org.example.xianziyu.murasama.murasamacopper;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import org.example.xianziyu.murasama.MurasamaMod;
import org.example.xianziyu.murasama.config.Murasama_Config;

public class MurasamaCopperItem extends SwordItem {

    // 持久化UUID（可自定义，确保全局唯一即可）
    private static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("a1b2c3d4-5678-90ab-cdef-111111111111");
    /**
     * Keeping each modifier's UUID fixed means every call returns the same modifier identities, so
     * re-equipping swaps the bonus rather than adding a second copy.
     */
    private static final UUID ATTACK_SPEED_UUID = UUID.fromString("b2c3d4e5-6789-0abc-def0-222222222222");
    private static final UUID REACH_UUID = UUID.fromString("c3d4e5f6-7890-abcd-ef01-333333333333");

    public MurasamaCopperItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Skips the roll entirely when the target's level has f_46443_ set, so the effect is
        // applied on one side only.
        if (!target.m_9236_().f_46443_) {
            double chance = Murasama_Config.COPPER_TETANUS_CHANCE.get();
            // Math.random() is in [0, 1), so a chance of 0 never applies the effect and 1 always
            // does; 0.25 applies it on about one hit in four.
            if (Math.random() < chance) {
                // 读取已存在的破伤风效果，获取当前层数（0级对应1层）
                MobEffectInstance current = target.m_21124_(MurasamaMod.TETANUS.get());
                // Each successful roll adds one level with no cap here: no effect gives amplifier
                // 0, an existing 0 gives 1, then 2, and so on.
                int newAmplifier = current != null ? current.m_19564_() + 1 : 0; // 无已有效果则从0开始

                // 本次效果持续时间（取自配置）
                int duration = Murasama_Config.COPPER_TETANUS_DURATION.get();

                // 无论等级多高，持续时间都重置为配置时长
                target.m_7292_(new MobEffectInstance(
                        MurasamaMod.TETANUS.get(),
                        duration,
                        newAmplifier,
                        false,   // 非环境效果
                        false    // 不显示粒子
                ));
            }
        }
        // Runs after the effect step, so the sword's usual hit result still holds whether or not
        // the roll succeeded.
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // A new map is built on each call from current config values, so edited values take effect
        // the next time modifiers are queried; any slot other than main hand gets an empty map.
        Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();
        if (slot == EquipmentSlot.MAINHAND) {

            // ADDITION adds the config number flat, so a COPPER_DAMAGE of 5.0 raises this
            // attribute by exactly 5.
            modifiers.put(Attributes.f_22281_,
                    new AttributeModifier(ATTACK_DAMAGE_UUID,
                            "Weapon modifier",
                            Murasama_Config.COPPER_DAMAGE.get(),
                            AttributeModifier.Operation.ADDITION));


            modifiers.put(Attributes.f_22283_,
                    new AttributeModifier(ATTACK_SPEED_UUID,
                            "Weapon modifier",
                            Murasama_Config.COPPER_SPEED.get(),
                            AttributeModifier.Operation.ADDITION));


            modifiers.put(ForgeMod.ENTITY_REACH.get(),
                    new AttributeModifier(REACH_UUID,
                            "Weapon modifier",
                            Murasama_Config.COPPER_REACH.get(),
                            AttributeModifier.Operation.ADDITION));
        }
        return modifiers;
    }
    /**
     * Appends in fixed order: blank line, green prompt, blank line, then either the split guide
     * text when Screen.m_96638_() is true or a single gold prompt otherwise.
     */
    @Override
    public void m_7373_(
            ItemStack stack,
            @Nullable Level level,
            List<Component> tooltip,
            TooltipFlag flag
    ) {


        // 空行分隔
        tooltip.add(Component.m_237115_(""));

        // 普通提示（绿色）
        tooltip.add(Component.m_237115_("item.murasama.copper_guide.prompt.1").m_130938_(style -> style.m_131148_(TextColor.m_131266_(0x4B8C4A))));
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_(""));
            String content = Component.m_237115_("item.murasama.copper_guide.shift_content").getString();
            // The regex matches newline characters, so a translation holding two newlines becomes
            // three separate green tooltip rows.
            String[] lines = content.split("\\n"); // 按换行符拆分
            for (String line : lines) {
                tooltip.add(Component.m_237113_(line).m_130938_(style -> style.m_131148_(TextColor.m_131266_(0x4B8C4A)))); // 绿色文本
            }

        } else {
            tooltip.add(Component.m_237115_(""));
            tooltip.add(Component.m_237115_("item.murasama.copper_guide.prompt").m_130940_(ChatFormatting.GOLD));
        }
    }

}
