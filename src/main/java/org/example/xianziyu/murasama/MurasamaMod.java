/*
 * Sets up the murasama mod by declaring deferred registers for items, sounds, mob effects and
 * creative tabs, then filling them with five effects, two sounds, nine sword variants and one tab.
 * Each variant pairs a Tier constant from its own package with an item constructor given two
 * per-variant numbers. The constructor, run once by Forge because of the @Mod annotation, attaches
 * all four registers to the mod event bus, registers the common and client configs, and places
 * every tier in Forge's tier ordering. Registry objects declared here only resolve after that
 * attachment and the registry events that follow.
 */
package org.example.xianziyu.murasama;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.example.xianziyu.murasama.config.Murasama_ClientConfig;
import org.example.xianziyu.murasama.config.Murasama_Config;
import org.example.xianziyu.murasama.murasama.ModTiers;
import org.example.xianziyu.murasama.murasama.MurasamaItem;
import org.example.xianziyu.murasama.murasamacopper.ModTiersCopper;
import org.example.xianziyu.murasama.murasamacopper.MurasamaCopperItem;
import org.example.xianziyu.murasama.murasamacopper.TetanusEffect;
import org.example.xianziyu.murasama.murasamaether.ModTiersEther;
import org.example.xianziyu.murasama.murasamaether.MurasamaEtherItem;
import org.example.xianziyu.murasama.murasamafire.BlazingBrandEffect;
import org.example.xianziyu.murasama.murasamafire.ModTiersFire;
import org.example.xianziyu.murasama.murasamafire.MurasamaFireItem;
import org.example.xianziyu.murasama.murasamainfinity.ModTiersInfinity;
import org.example.xianziyu.murasama.murasamainfinity.MurasamaInfinityItem;
import org.example.xianziyu.murasama.murasamamithras.MithrasAuraEffect;
import org.example.xianziyu.murasama.murasamamithras.MithrasCurseEffect;
import org.example.xianziyu.murasama.murasamamithras.ModTiersMithras;
import org.example.xianziyu.murasama.murasamamithras.MurasamaMithrasItem;
import org.example.xianziyu.murasama.murasamaposessedpaladin.ModTiersPosessedPaladin;
import org.example.xianziyu.murasama.murasamaposessedpaladin.MurasamaPosessedPaladinItem;
import org.example.xianziyu.murasama.murasamaposessedpaladin.SoulRageEffect;
import org.example.xianziyu.murasama.murasamaterraria.ModTiersTerraria;
import org.example.xianziyu.murasama.murasamaterraria.MurasamaTerrariaItem;
import org.example.xianziyu.murasama.murasamaunobtainium.ModTiersUnobtainium;
import org.example.xianziyu.murasama.murasamaunobtainium.MurasamaUnobtainiumItem;

@Mod(MurasamaMod.MODID)
public class MurasamaMod {
    /**
     * MODID is the namespace for every registry name and resource location in this class, so the
     * kill sound, for example, is identified as murasama:murasama_kill_sound.
     */
    public static final String MODID = "murasama";
    /**
     * Suppliers given to these registers are not run at class load; they run only once the
     * registers, attached to the bus in the constructor, receive their registry events, which is
     * why every item, effect and sound below is created inside a lambda.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MODID);
    // 注册创造模式标签页的机制
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);

    // 注册炽燃烙印效果
    public static final RegistryObject<MobEffect> BLAZING_BRAND =
        MOB_EFFECTS.register("blazing_brand", () -> new BlazingBrandEffect());

    // 注册破伤风效果
    public static final RegistryObject<MobEffect> TETANUS =
        MOB_EFFECTS.register("tetanus", () -> new TetanusEffect());

    // 注册灵魂之怒效果
    public static final RegistryObject<MobEffect> SOUL_RAGE =
        MOB_EFFECTS.register("soul_rage", () -> new SoulRageEffect());

    // 注册密特拉之光光环效果
    public static final RegistryObject<MobEffect> MITHRAS_AURA =
        MOB_EFFECTS.register("mithras_aura", () -> new MithrasAuraEffect());

    // 注册密特拉诅咒效果
    public static final RegistryObject<MobEffect> MITHRAS_CURSE =
        MOB_EFFECTS.register("mithras_curse", () -> new MithrasCurseEffect());

    // 斩杀音效
    public static final RegistryObject<SoundEvent> MURASAMA_KILL_SOUND = SOUND_EVENTS.register(
        "murasama_kill_sound", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MODID, "murasama_kill_sound"))
    );

    // 注册充能完成音效
    public static final RegistryObject<SoundEvent> MURASAMA_CHARGING_COMPLETE_SOUND = SOUND_EVENTS.register(
        "murasama_charging_complete_sound", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MODID, "murasama_charging_complete_sound"))
    );

    /**
     * Holding the tier in a static field lets the item constructor below and the matching
     * TierSortingRegistry call in the constructor share one instance; tiers are plain constants,
     * not registry entries.
     */
    public static final Tier MURASAMA_TIER = ModTiers.MURASAMA;
    /**
     * The two numbers after the tier differ per variant (here 7 and -2.6F) and are passed
     * unchanged to the item constructor; nothing else in this class reads them.
     */
    public static final RegistryObject<Item> MURASAMA =
        ITEMS.register("murasama", () -> new MurasamaItem(MURASAMA_TIER, 7, -2.6F, new Item.Properties()));

    // 注册紫铜版的村雨
    public static final Tier MURASAMA_COPPER_TIER = ModTiersCopper.MURASAMA_COPPER;
    public static final RegistryObject<Item> MURASAMA_COPPER =
        ITEMS.register("murasama_copper", () -> new MurasamaCopperItem(MURASAMA_COPPER_TIER, 5, -1.0F, new Item.Properties()));

    // 注册炽燃版的村雨
    public static final Tier MURASAMA_FIRE_TIER = ModTiersFire.MURASAMA_FIRE;
    public static final RegistryObject<Item> MURASAMA_FIRE =
        ITEMS.register("murasama_fire", () -> new MurasamaFireItem(MURASAMA_FIRE_TIER, 8, -2.4F, new Item.Properties()));

    // 注册以太之刃版的村雨
    public static final Tier MURASAMA_ETHER_TIER = ModTiersEther.MURASAMA_ETHER;
    public static final RegistryObject<Item> MURASAMA_ETHER =
        ITEMS.register("murasama_ether", () -> new MurasamaEtherItem(MURASAMA_ETHER_TIER, 9, -2.2F, new Item.Properties()));

    // 注册无限版的村雨
    public static final Tier MURASAMA_INFINITY_TIER = ModTiersInfinity.MURASAMA_INFINITY;
    /**
     * The item id is infinity_murasama, unlike the murasama_ prefix used by every other item here,
     * while its tier name below is murasama_infinity_tier; resources keyed on this item must use
     * the item id exactly as written here.
     */
    public static final RegistryObject<Item> MURASAMA_INFINITY =
        ITEMS.register("infinity_murasama", () -> new MurasamaInfinityItem(MURASAMA_INFINITY_TIER, 10, -2.0F, new Item.Properties()));

    // 注册Terraria版的村雨
    public static final Tier MURASAMA_TERRARIA_TIER = ModTiersTerraria.MURASAMA_TERRARIA;
    public static final RegistryObject<Item> MURASAMA_TERRARIA =
        ITEMS.register("murasama_terraria", () -> new MurasamaTerrariaItem(MURASAMA_TERRARIA_TIER, 8, -2.4F, new Item.Properties()));

    // 注册Unobtainium版的村雨
    public static final Tier MURASAMA_UNOBTAINIUM_TIER = ModTiersUnobtainium.MURASAMA_UNOBTAINIUM;
    public static final RegistryObject<Item> MURASAMA_UNOBTAINIUM =
        ITEMS.register("murasama_unobtainium", () -> new MurasamaUnobtainiumItem(MURASAMA_UNOBTAINIUM_TIER, 12, -2.0F, new Item.Properties()));

    // 注册Posessed Paladin版的村雨
    public static final Tier MURASAMA_POSESSED_PALADIN_TIER = ModTiersPosessedPaladin.POSESSED_PALADIN;
    public static final RegistryObject<Item> MURASAMA_POSESSED_PALADIN =
        ITEMS.register("murasama_posessed_paladin", () -> new MurasamaPosessedPaladinItem(MURASAMA_POSESSED_PALADIN_TIER, 7, -2.6F, new Item.Properties()));

    // 注册密特拉版的村雨
    public static final Tier MURASAMA_MITHRAS_TIER = ModTiersMithras.MITHRAS;
    /**
     * Mithras passes the largest first number here, 21, and 0.0F as the second, where every other
     * variant passes a negative value.
     */
    public static final RegistryObject<Item> MURASAMA_MITHRAS =
        ITEMS.register("murasama_mithras", () -> new MurasamaMithrasItem(MURASAMA_MITHRAS_TIER, 21, 0.0F, new Item.Properties()));

    // 注册创造模式标签页
    public static final RegistryObject<CreativeModeTab> MAIN_TAB = CREATIVE_MODE_TABS.register("main", () -> CreativeModeTab.builder()
        .m_257941_(Component.m_237115_("itemGroup.murasama"))
        .m_257737_(() -> new ItemStack(MURASAMA.get()))
        .m_257501_((params, output) -> {
            // Every entry in ITEMS is added, so any item registered through ITEMS appears in this
            // tab with no further code; because this loop sits inside a lambda, item.get() is
            // resolved only when the tab contents are built, not at class load.
            for (RegistryObject<Item> item : ITEMS.getEntries()) {
                output.m_246326_(item.get());
            }
        })
        .m_257652_());

    /**
     * Forge constructs this class once at mod load; the register(modEventBus) calls must happen
     * here, before the registry events fire, or every RegistryObject above would be left without a
     * value.
     */
    public MurasamaMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(modEventBus);
        SOUND_EVENTS.register(modEventBus);
        MOB_EFFECTS.register(modEventBus);
        // All four registers must be attached; leaving one out silently drops everything declared
        // on it, such as the tab or the five effects.
        CREATIVE_MODE_TABS.register(modEventBus); // 注册创造模式标签页的事件总线

        // 注册配置
        Murasama_Config.register();
        // Murasama_ClientConfig builds its spec in its static block, so this call also triggers
        // that build before handing the spec to Forge.
        Murasama_ClientConfig.register();

        // 注册工具等级排序
        TierSortingRegistry.registerTier(
            MURASAMA_TIER,
            ResourceLocation.fromNamespaceAndPath(MODID, "murasama_tier"),
            List.of(Tiers.NETHERITE),
            List.of()
        );
        // Each registerTier call gives a tier a name and places it after the listed vanilla tier
        // with an empty list of tiers that must come after it; copper is the only one placed after
        // IRON, the rest after NETHERITE, and since those eight share identical constraints this
        // code sets no order among them.
        TierSortingRegistry.registerTier(
            MURASAMA_COPPER_TIER,
            ResourceLocation.fromNamespaceAndPath(MODID, "murasama_copper_tier"),
            List.of(Tiers.IRON),
            List.of()
        );
        TierSortingRegistry.registerTier(
            MURASAMA_FIRE_TIER,
            ResourceLocation.fromNamespaceAndPath(MODID, "murasama_fire_tier"),
            List.of(Tiers.NETHERITE),
            List.of()
        );
        TierSortingRegistry.registerTier(
            MURASAMA_ETHER_TIER,
            ResourceLocation.fromNamespaceAndPath(MODID, "murasama_ether_tier"),
            List.of(Tiers.NETHERITE),
            List.of()
        );
        TierSortingRegistry.registerTier(
            MURASAMA_INFINITY_TIER,
            ResourceLocation.fromNamespaceAndPath(MODID, "murasama_infinity_tier"),
            List.of(Tiers.NETHERITE),
            List.of()
        );
        TierSortingRegistry.registerTier(
            MURASAMA_TERRARIA_TIER,
            ResourceLocation.fromNamespaceAndPath(MODID, "murasama_terraria_tier"),
            List.of(Tiers.NETHERITE),
            List.of()
        );
        TierSortingRegistry.registerTier(
            MURASAMA_UNOBTAINIUM_TIER,
            ResourceLocation.fromNamespaceAndPath(MODID, "murasama_unobtainium_tier"),
            List.of(Tiers.NETHERITE),
            List.of()
        );
        TierSortingRegistry.registerTier(
            MURASAMA_POSESSED_PALADIN_TIER,
            ResourceLocation.fromNamespaceAndPath(MODID, "murasama_posessed_paladin_tier"),
            List.of(Tiers.NETHERITE),
            List.of()
        );
        // Mithras is likewise only placed after NETHERITE, so its tier ordering matches the other
        // netherite-based variants even though its item numbers are the largest.
        TierSortingRegistry.registerTier(
            MURASAMA_MITHRAS_TIER,
            ResourceLocation.fromNamespaceAndPath(MODID, "murasama_mithras_tier"),
            List.of(Tiers.NETHERITE),
            List.of()
        );
    }
}
