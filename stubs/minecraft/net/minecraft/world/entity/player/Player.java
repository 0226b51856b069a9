// Stand-in for Minecraft 1.20.1 with Forge 47 (the host): a player, with the host's use, attack
// and tick.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final String name;

    public Player(Level level, String name) {
        super(level);
        this.name = name;
        m_21051_(Attributes.f_22281_).setBaseValue(1.0);
    }

    public ItemCooldowns m_36335_() { return cooldowns; }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    /** The host's right click: the item in that hand is used. */
    public InteractionResultHolder<ItemStack> use(InteractionHand hand) {
        // Unlike the host, an item on cooldown is still used here.
        return m_21120_(hand).m_41720_().m_7203_(m_9236_(), this, hand);
    }

    /** The host's melee hit: the attack event, then a player hit, then the item's hurtEnemy. */
    public void attack(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        ItemStack stack = m_21205_();
        // There is no attack cooldown, critical hit, sweep or enchantment bonus here, unlike the
        // host.
        double damage = m_21051_(Attributes.f_22281_).getValue();
        if (stack.m_41720_() != null) {
            for (AttributeModifier modifier : stack.m_41720_().getAttributeModifiers(EquipmentSlot.MAINHAND, stack).get(Attributes.f_22281_)) {
                damage += modifier.getAmount();
            }
        }
        if (target.m_6469_(m_269291_().m_269075_(this), (float) damage)
                && stack.m_41720_() != null && target instanceof LivingEntity living) {
            stack.m_41720_().m_7579_(stack, living, this);
        }
    }

    /** A player tick: the tick events around effects, cooldowns and the held stacks' ticks. */
    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        cooldowns.tick();
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = m_21120_(hand);
            if (stack.m_41720_() != null) {
                stack.m_41720_().m_6883_(stack, m_9236_(), this, hand.ordinal(), hand == InteractionHand.MAIN_HAND);
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
