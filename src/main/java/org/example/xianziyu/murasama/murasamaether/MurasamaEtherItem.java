/*
 * Defines a two-state sword: using it flips the stack's CustomModelData integer between 0 and 1,
 * and the main-hand attribute modifiers read that value to pick active or sheathed damage, speed
 * and reach from config. The tag is both the stored state and the switch, so the two methods must
 * agree on the key and its values.
 */
package org.example.xianziyu.murasama.murasamaether;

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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import org.example.xianziyu.murasama.config.Murasama_Config;

public class MurasamaEtherItem extends SwordItem {

    private static final String TAG_CUSTOM_MODEL_DATA = "CustomModelData";
    public static final int MODEL_UNSHEATHED = 0;
    public static final int MODEL_ACTIVE = 1;

    // 持久化UUID（确保全局唯一）
    private static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("a1e2b3c4-d5f6-4e7a-8b9c-0d1e2f3a4b5c");
    private static final UUID ATTACK_SPEED_UUID = UUID.fromString("b2f3c4d5-e6a7-4b8c-9d0e-1f2a3b4c5d6e");
    private static final UUID REACH_UUID = UUID.fromString("c3a4b5c6-d7e8-4f9a-0b1c-2d3e4f5a6b7c");

    public MurasamaEtherItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }


    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();
        if (slot == EquipmentSlot.MAINHAND) {
            // 判断当前是“出鞘”还是“收鞘”
            CompoundTag tag = stack.m_41783_();
            // A stack without a tag counts as sheathed, and any value other than MODEL_ACTIVE, say
            // 5, also gets sheathed stats.
            int model = tag != null ? tag.m_128451_(TAG_CUSTOM_MODEL_DATA) : MODEL_UNSHEATHED;
            boolean isActive = model == MODEL_ACTIVE;

            // 定义出鞘/收鞘的属性
            double damage = isActive ? Murasama_Config.ETHER_ACTIVE_DAMAGE.get() : Murasama_Config.ETHER_SHEATHED_DAMAGE.get();
            double speed = isActive ? Murasama_Config.ETHER_ACTIVE_SPEED.get() : Murasama_Config.ETHER_SHEATHED_SPEED.get();
            double reach = isActive ? Murasama_Config.ETHER_ACTIVE_REACH.get() : Murasama_Config.ETHER_SHEATHED_REACH.get();

            // 添加属性修饰符
            modifiers.put(Attributes.f_22281_,
                    new AttributeModifier(ATTACK_DAMAGE_UUID, "Weapon modifier", damage, AttributeModifier.Operation.ADDITION));
            modifiers.put(Attributes.f_22283_,
                    new AttributeModifier(ATTACK_SPEED_UUID, "Weapon modifier", speed, AttributeModifier.Operation.ADDITION));
            modifiers.put(ForgeMod.ENTITY_REACH.get(),
                    new AttributeModifier(REACH_UUID, "Weapon modifier", reach, AttributeModifier.Operation.ADDITION));
        }
        return modifiers;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Only the branch where f_46443_ is false writes the tag; on the other side the stack is
        // returned unchanged.
        if (!level.f_46443_) { // 仅在逻辑端切换CustomModelData
            CompoundTag tag = stack.m_41784_();
            int currentModel = tag.m_128451_(TAG_CUSTOM_MODEL_DATA);
            // 0 becomes 1 and every other value becomes 0, so a stray 5 resets to sheathed on the
            // next use.
            int newModel = currentModel == MODEL_UNSHEATHED ? MODEL_ACTIVE : MODEL_UNSHEATHED;
            // 设置新的CustomModelData
            tag.m_128405_(TAG_CUSTOM_MODEL_DATA, newModel);
        }

        // Returns the same held stack, so the written tag stays on the item in hand.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
