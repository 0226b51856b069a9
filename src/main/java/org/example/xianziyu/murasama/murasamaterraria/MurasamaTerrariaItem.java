/*
 * A sword item whose stack carries a CustomModelData integer that m_7203_ flips between 0 and 1
 * inside the branch guarded by level.f_46443_. getAttributeModifiers reads that integer back to
 * pick main-hand modifiers from Murasama_Config. The stack's tag is the only state the two methods
 * share, since every field here is static final. A stack with no tag, or with any value other than
 * 1, counts as sheathed. m_7373_ appends two tooltip entries that do not depend on that state.
 */
package org.example.xianziyu.murasama.murasamaterraria;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import org.example.xianziyu.murasama.config.Murasama_Config;

public class MurasamaTerrariaItem extends SwordItem {
    
    // NBT标签名
    private static final String TAG_CUSTOM_MODEL_DATA = "CustomModelData";
    
    // Custom Model Data值
    public static final int MODEL_UNSHEATHED = 0; // 未出鞘
    /**
     * Only exactly 1 counts as active when modifiers are built, and the toggle only ever writes 0
     * or 1.
     */
    public static final int MODEL_ACTIVE = 1;     // 出鞘
    
    // 攻击伤害UUID
    private static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("c4d5e6f7-8a9b-4c0d-8e1f-2a3b4c5d6e7f");
    // 攻击速度UUID
    private static final UUID ATTACK_SPEED_UUID = UUID.fromString("d5e6f7a8-9b0c-4d1e-8f2a-3b4c5d6e7f8a");
    // 攻击距离UUID
    private static final UUID REACH_UUID = UUID.fromString("e6f7a8b9-0c1d-4e2f-8a3b-4c5d6e7f8a9b");
    // 击退力UUID
    private static final UUID KNOCKBACK_UUID = UUID.fromString("f7a8b9c0-1d2e-4f3a-8b4c-5d6e7f8a9b0c");
    
    /**
     * Tier, damage and speed go straight to SwordItem, but getAttributeModifiers builds its map
     * without calling super, so the modifiers it returns come only from the config.
     */
    public MurasamaTerrariaItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        // 只在服务器端处理
        if (!level.f_46443_) {
            // The tag belongs to the stack in the player's hand and is edited in place, so the
            // same stack object returned below already carries the new value.
            CompoundTag tag = stack.m_41784_();
            
            // 获取当前模型状态并切换
            int currentModel = tag.m_128451_(TAG_CUSTOM_MODEL_DATA);
            // Any value other than 0 resets to 0: 0 gives 1, 1 gives 0, and a stray 5 gives 0, so
            // the tag settles back into the two known states after one use.
            int newModel = (currentModel == MODEL_UNSHEATHED) ? MODEL_ACTIVE : MODEL_UNSHEATHED;
            
            // 设置新的模型状态
            tag.m_128405_(TAG_CUSTOM_MODEL_DATA, newModel);
            
        }
        
        // 返回成功，允许挥动动画
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
    
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // A fresh multimap is built on every call, so config values are read again each time, and
        // slots other than MAINHAND get this empty map.
        Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();
        
        if (slot == EquipmentSlot.MAINHAND) {
            // 获取当前模型数据
            CompoundTag tag = stack.m_41783_();
            // A stack without a tag is treated as sheathed instead of being dereferenced.
            int model = (tag != null) ? tag.m_128451_(TAG_CUSTOM_MODEL_DATA) : MODEL_UNSHEATHED;
            boolean isActive = (model == MODEL_ACTIVE);
            
            // The active state adds four ADDITION modifiers, each under its own fixed UUID, so
            // repeated calls produce modifiers with the same identity and only the config amounts
            // can differ.
            if (isActive) {
                // 出鞘状态的属性
                modifiers.put(Attributes.f_22281_, new AttributeModifier(
                    ATTACK_DAMAGE_UUID,
                    "Weapon modifier",
                    Murasama_Config.TERRARIA_ACTIVE_DAMAGE.get(),
                    AttributeModifier.Operation.ADDITION
                ));
                modifiers.put(Attributes.f_22283_, new AttributeModifier(
                    ATTACK_SPEED_UUID,
                    "Weapon modifier",
                    Murasama_Config.TERRARIA_ACTIVE_SPEED.get(),
                    AttributeModifier.Operation.ADDITION
                ));
                modifiers.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
                    REACH_UUID,
                    "Weapon modifier",
                    Murasama_Config.TERRARIA_ACTIVE_REACH.get(),
                    AttributeModifier.Operation.ADDITION
                ));
                modifiers.put(Attributes.f_22282_, new AttributeModifier(
                    KNOCKBACK_UUID,
                    "Weapon modifier",
                    Murasama_Config.TERRARIA_ACTIVE_KNOCKBACK.get(),
                    AttributeModifier.Operation.ADDITION
                ));
            } else {
                // 未出鞘状态的属性
                modifiers.put(Attributes.f_22281_, new AttributeModifier(
                    ATTACK_DAMAGE_UUID,
                    "Weapon modifier",
                    Murasama_Config.TERRARIA_SHEATHED_DAMAGE.get(),
                    AttributeModifier.Operation.ADDITION
                ));
                // The sheathed state adds only damage and speed, so the reach modifier and the one
                // under KNOCKBACK_UUID exist only while active.
                modifiers.put(Attributes.f_22283_, new AttributeModifier(
                    ATTACK_SPEED_UUID,
                    "Weapon modifier",
                    Murasama_Config.TERRARIA_SHEATHED_SPEED.get(),
                    AttributeModifier.Operation.ADDITION
                ));
            }
        }
        
        return modifiers;
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // 添加一些说明文本
        tooltip.add(Component.m_237115_("")); 
        // The entry built from the empty key is appended first, so the styled flavor entry always
        // comes right after it.
        tooltip.add(Component.m_237115_("item.murasama.murasama_terraria.flavor")
            .m_130938_(style -> style.m_131148_(TextColor.m_131266_(0x43A047))));
    }
}
