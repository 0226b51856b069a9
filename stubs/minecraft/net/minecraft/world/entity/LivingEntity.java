// Stand-in for Minecraft 1.20.1 with Forge 47 (the host): a living thing with health, hands,
// armor, attributes, effects and the loot it drops.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private final List<ItemStack> armor = new ArrayList<>();
    /** The loot this entity drops when it dies. */
    public final List<ItemStack> drops = new ArrayList<>();
    /** The loot it drops only when a player hurt it. */
    public final List<ItemStack> playerDrops = new ArrayList<>();
    private Player lastHurtByPlayer;
    private float lastHurt;
    private float health;
    private boolean dead;
    private boolean usingItem;

    public LivingEntity(Level level) {
        this(level, new AttributeMap());
    }

    /** An entity whose kind has just these attributes. */
    public LivingEntity(Level level, AttributeMap attributes) {
        super(level);
        this.attributes = attributes;
        health = m_21233_();
    }

    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public Iterable<ItemStack> m_6168_() { return armor; }
    public void wear(ItemStack piece) { armor.add(piece); }

    public float m_21223_() { return health; }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public float m_21233_() { return (float) attributes.m_22146_(Attributes.f_22276_).getValue(); }
    public AttributeMap getAttributes() { return attributes; }
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }

    @Override
    public boolean m_6084_() {
        return !dead && health > 0;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        // While more than 10 of its 20 invulnerable ticks are left, only a bigger hit lands, by the
        // difference.
        float dealt = amount;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else {
            f_19802_ = 20;
        }
        lastHurt = amount;
        // Only the hurt event is posted here, and its amount comes off health as is, whereas Forge
        // also posts the attack and damage events, and armor and effects reduce the amount between
        // them.
        LivingHurtEvent event = new LivingHurtEvent(this, source, dealt);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        m_21153_(health - event.getAmount());
        if (source.m_7639_() instanceof Player player) {
            m_6598_(player);
        }
        if (health <= 0) {
            m_6667_(source);
        }
        return true;
    }

    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        // A negative amount lowers health here, whereas Minecraft ignores amounts that are not
        // above zero.
        if (!MinecraftForge.EVENT_BUS.post(event) && health > 0) {
            m_21153_(health + event.getAmount());
        }
    }

    /** Dies once: the death event, then the drops event, whose drops land unless it is cancelled. */
    public void m_6667_(DamageSource source) {
        if (dead) return;
        // Set before the death event, so a cancelled death still leaves this entity dead, whereas
        // Minecraft checks the event first.
        dead = true;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        List<ItemEntity> dropped = new ArrayList<>();
        List<ItemStack> loot = new ArrayList<>(drops);
        // The player credit never expires here, whereas Minecraft adds player-only loot only
        // within 100 ticks of a player's hit.
        if (lastHurtByPlayer != null) {
            loot.addAll(playerDrops);
        }
        for (ItemStack stack : loot) {
            dropped.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack));
        }
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, dropped))) {
            dropped.forEach(m_9236_()::addFreshEntity);
        }
    }

    public void m_6598_(Player player) { lastHurtByPlayer = player; }

    /** Puts the effect on, in place of one of the same kind. */
    public boolean m_7292_(MobEffectInstance instance) {
        // Always replaces the old instance here, whereas Minecraft merges the two, keeping the
        // higher amplifier or longer time, and can refuse the effect.
        MobEffectInstance old = effects.put(instance.getEffect(), instance);
        if (old != null) {
            old.getEffect().m_6386_(this, attributes, old.m_19564_());
        }
        instance.getEffect().m_6385_(this, attributes, instance.m_19564_());
        return true;
    }

    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    public boolean m_6117_() { return usingItem; }
    public void m_6672_(InteractionHand hand) { usingItem = true; }
    public void stopUsingItem() { usingItem = false; }

    /** Each effect acts when its tick comes, counts down, and comes off at the end. */
    @Override
    public void tick() {
        if (f_19802_ > 0) {
            f_19802_--;
        }
        for (MobEffectInstance instance : new ArrayList<>(effects.values())) {
            if (instance.tick(this)) continue;
            effects.remove(instance.getEffect());
            instance.getEffect().m_6386_(this, attributes, instance.m_19564_());
        }
    }
}
