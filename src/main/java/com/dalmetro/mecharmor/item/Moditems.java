/*
 * Declares every item of the mecharmor namespace on one deferred item register: plain items with
 * default properties, and modifier items that each wrap one PotatoModifier. Modifier items go
 * through registerModifier, which builds the modifier at ULTIMATE tier and limits the item to
 * stacks of one. register attaches ITEMS to the mod event bus; until that bus fires registration,
 * none of the DeferredItem fields can be resolved with get().
 */
package com.dalmetro.mecharmor.item;

import com.dalmetro.mecharmor.modifier.ChokeModifier;
import com.dalmetro.mecharmor.modifier.CutterModifier;
import com.dalmetro.mecharmor.modifier.HeavyTriggerModifier;
import com.dalmetro.mecharmor.modifier.ModifierTier;
import com.dalmetro.mecharmor.modifier.PotatoModifier;
import com.dalmetro.mecharmor.modifier.PotionInjectorModifier;
import com.dalmetro.mecharmor.modifier.PressureChamberModifier;
import com.dalmetro.mecharmor.modifier.QuickTriggerModifier;
import com.dalmetro.mecharmor.modifier.UltimateBarrelModifier;

import java.util.function.Function;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class Moditems {
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("mecharmor");

    /**
     * The string, not the field name, is the registry path that models, language entries and
     * recipes refer to.
     */
    public static final DeferredItem<Item> iron_potato =
            ITEMS.register("iron_potato", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> gold_potato =
            ITEMS.register("gold_potato", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> TNT_POTATO =
            ITEMS.register("tnt_potato", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> BIG_TNT_POTATO =
            ITEMS.register("big_tnt_potato", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> NUCLEAR_POTATO =
            ITEMS.register("nuclear_potato", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> WATER_POTATO =
            ITEMS.register("water_potato", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> LAVA_POTATO =
            ITEMS.register("lava_potato", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> REPEL_POTATO =
            ITEMS.register("repel_potato", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> ATTRACT_POTATO =
            ITEMS.register("attract_potato", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> METAL_MAGNETIZER =
            ITEMS.register("metal_megnetizer", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> URANIUM_INGOT =
            ITEMS.register("uranium_ingot", () -> new Item(new Item.Properties()));

    /**
     * Each modifier constructor takes a ModifierTier, so the constructor reference fits
     * registerModifier's factory; the modifier object is created only when the item supplier runs
     * during registration.
     */
    public static final DeferredItem<ModifierItem> PRESSURE_CHAMBER =
            registerModifier("pressure_chamber", PressureChamberModifier::new);
    public static final DeferredItem<ModifierItem> CHOKE =
            registerModifier("choke", ChokeModifier::new);
    public static final DeferredItem<ModifierItem> POTION_INJECTOR =
            registerModifier("potion_injector", PotionInjectorModifier::new);
    public static final DeferredItem<ModifierItem> QUICK_TRIGGER =
            registerModifier("quick_trigger", QuickTriggerModifier::new);
    public static final DeferredItem<ModifierItem> HEAVY_TRIGGER =
            registerModifier("heavy_trigger", HeavyTriggerModifier::new);
    public static final DeferredItem<ModifierItem> ULTIMATE_BARREL =
            registerModifier("ultimate_barrel", UltimateBarrelModifier::new);
    public static final DeferredItem<ModifierItem> CUTTER =
            registerModifier("cutter", CutterModifier::new);

    /** Modifier 物品注册辅助：每个 Modifier 注册一个独立物品（ULTIMATE 级） */
    private static DeferredItem<ModifierItem> registerModifier(String baseName, Function<ModifierTier, PotatoModifier> factory) {
        return ITEMS.register(baseName, () -> new ModifierItem(new Item.Properties().stacksTo(1), factory.apply(ModifierTier.ULTIMATE)));
    }


    /**
     * Must be given the mod event bus; otherwise no item in this class is registered and every
     * get() on these fields fails.
     */
    public static void register(IEventBus eventBus) { ITEMS.register(eventBus); }
}
