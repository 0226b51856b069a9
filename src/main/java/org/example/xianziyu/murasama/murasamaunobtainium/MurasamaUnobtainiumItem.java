/*
 * A sword item whose m_7203_ flips the stack's CustomModelData between 0 and 1, while m_41460_ and
 * getAttributeModifiers read it back. For both readers, a missing tag or any value other than 1
 * means sheathed. The state lives only in the stack's tag, so rarity and main-hand modifiers
 * follow the latest toggle. isDamageable answers false regardless of that state.
 */
package org.example.xianziyu.murasama.murasamaunobtainium;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import org.example.xianziyu.murasama.config.Murasama_Config;

public class MurasamaUnobtainiumItem extends SwordItem {
    
    // NBT标签名
    private static final String TAG_CUSTOM_MODEL_DATA = "CustomModelData";
    
    // Custom Model Data值
    public static final int MODEL_UNSHEATHED = 0; // 未出鞘
    public static final int MODEL_ACTIVE = 1;     // 出鞘
    
    // 攻击伤害UUID
    private static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("d1a2b3c4-5e6f-7890-abcd-ef123456789a");
    // 攻击速度UUID
    private static final UUID ATTACK_SPEED_UUID = UUID.fromString("e2b3c4d5-6f7a-8901-bcde-f123456789b");
    // 攻击距离UUID
    private static final UUID REACH_UUID = UUID.fromString("f3c4d5e6-7a8b-9012-cdef-123456789c0");
    
    /**
     * Constructor values reach SwordItem only; getAttributeModifiers does not call super, so its
     * map is built solely from config values.
     */
    public MurasamaUnobtainiumItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        // 只在服务器端处理
        if (!level.f_46443_) {
            // The tag from m_41784_ is used without a null check, and writes land on the held
            // stack itself, which is the one returned below.
            CompoundTag tag = stack.m_41784_();
            
            // 获取当前模型状态并切换
            int currentModel = tag.m_128451_(TAG_CUSTOM_MODEL_DATA);
            // 0 becomes 1 and anything else, including a stray 3, becomes 0.
            int newModel = (currentModel == MODEL_UNSHEATHED) ? MODEL_ACTIVE : MODEL_UNSHEATHED;
            
            // 设置新的模型状态
            tag.m_128405_(TAG_CUSTOM_MODEL_DATA, newModel);
            
        }
        
        // 返回成功，允许挥动动画
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
    
    @Override
    public boolean isDamageable(ItemStack stack) {
        return false; // 永不破损
    }
    
    @Override
    public Rarity m_41460_(ItemStack stack) {
        // 根据模型状态改变稀有度和颜色
        CompoundTag tag = stack.m_41783_();
        // With model 1 the result is RARE; with 0, a missing tag, or any other value it is
        // UNCOMMON.
        int model = (tag != null) ? tag.m_128451_(TAG_CUSTOM_MODEL_DATA) : MODEL_UNSHEATHED;
        return (model == MODEL_ACTIVE) ? Rarity.RARE : Rarity.UNCOMMON; // 出鞘时蓝名，普通时黄名
    }
    
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Other slots return this empty map, and config values are read again on every call.
        Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();
        
        if (slot == EquipmentSlot.MAINHAND) {
            // 获取当前模型状态
            CompoundTag tag = stack.m_41783_();
            int model = (tag != null) ? tag.m_128451_(TAG_CUSTOM_MODEL_DATA) : MODEL_UNSHEATHED;
            // One flag picks all three amounts, so the main hand always gets all three modifiers
            // and only their values depend on state; an active stack, for example, gets
            // UNOBTAINIUM_ACTIVE_DAMAGE, UNOBTAINIUM_ACTIVE_SPEED and UNOBTAINIUM_ACTIVE_REACH.
            boolean isActive = (model == MODEL_ACTIVE);
            
            // 根据状态和配置设置数值
            double damage = isActive ? Murasama_Config.UNOBTAINIUM_ACTIVE_DAMAGE.get() : Murasama_Config.UNOBTAINIUM_SHEATHED_DAMAGE.get();
            double speed = isActive ? Murasama_Config.UNOBTAINIUM_ACTIVE_SPEED.get() : Murasama_Config.UNOBTAINIUM_SHEATHED_SPEED.get();
            double reach = isActive ? Murasama_Config.UNOBTAINIUM_ACTIVE_REACH.get() : Murasama_Config.UNOBTAINIUM_SHEATHED_REACH.get();
            
            // 攻击伤害
            modifiers.put(Attributes.f_22281_, new AttributeModifier(
                ATTACK_DAMAGE_UUID,
                "Weapon modifier",
                damage,
                AttributeModifier.Operation.ADDITION
            ));
            
            // 攻击速度
            modifiers.put(Attributes.f_22283_, new AttributeModifier(
                ATTACK_SPEED_UUID,
                "Weapon modifier",
                speed,
                AttributeModifier.Operation.ADDITION
            ));
            
            // 攻击距离
            modifiers.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
                REACH_UUID,
                "Weapon modifier",
                reach,
                AttributeModifier.Operation.ADDITION
            ));
        }
        
        // All three modifiers use ADDITION with fixed UUIDs, so each call yields modifiers with
        // the same identities that differ only in amount.
        return modifiers;
    }
}
