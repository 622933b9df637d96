/*
 * Keeps one static map from modifier id to modifier instance, seeded in the static initializer and
 * then looked up by id. register refuses an id that is already present, so each id resolves to one
 * instance, and getRegistry hands out that same map.
 */
package com.dalmetro.mecharmor.modifier;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class Modifiers {

    private static final Map<ResourceLocation, PotatoModifier> REGISTRY = new HashMap<>();

    private Modifiers() {}

    static {

        // Each built-in modifier is created at the ULTIMATE tier. If two of them reported the same
        // id, register would throw here and class initialization would fail.
        register(new PressureChamberModifier(ModifierTier.ULTIMATE));
        register(new ChokeModifier(ModifierTier.ULTIMATE));
        register(new PotionInjectorModifier(ModifierTier.ULTIMATE));
        register(new QuickTriggerModifier(ModifierTier.ULTIMATE));
        register(new HeavyTriggerModifier(ModifierTier.ULTIMATE));
        register(new UltimateBarrelModifier(ModifierTier.ULTIMATE));
        register(new CutterModifier(ModifierTier.ULTIMATE));
    }

    public static void register(PotatoModifier modifier) {
        // put inserts the new entry and returns the previous value, so a non-null result means the
        // id was already taken. By the time the exception is thrown, the new instance has already
        // replaced the old one.
        if (REGISTRY.put(modifier.getId(), modifier) != null) {
            throw new IllegalStateException("配件 ID 重复注册：" + modifier.getId());
        }
    }

    /**
     * Returns null for an id that was never registered.
     */
    public static PotatoModifier get(ResourceLocation id) {
        return REGISTRY.get(id);
    }

    public static Map<ResourceLocation, PotatoModifier> getRegistry() {
        return REGISTRY;
    }
}
