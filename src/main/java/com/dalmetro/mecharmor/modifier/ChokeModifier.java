/*
 * Narrows the scatter of pieces spawned by a split modifier. It writes a spread multiplier into
 * the projectile's persistent data at spawn time, and CutterModifier scales its random offset by
 * that key.
 */
package com.dalmetro.mecharmor.modifier;

import com.simibubi.create.content.equipment.potatoCannon.PotatoProjectileEntity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * 散弹修正 · ChokeModifier
 * 按阶段收窄散射倍率（mult = 1.0 - 0.9 × tier.multiplier，不低于 0.1）
 */
public class ChokeModifier implements PotatoModifier {

    private final ModifierTier tier;
    /**
     * The floor on the spread multiplier: the narrowest the scatter can get.
     */
    private static final float MIN_SPREAD_MULTIPLIER = 0.1f;

    public ChokeModifier(ModifierTier tier) {
        this.tier = tier;
    }

    @Override
    public ResourceLocation getId() {
        return PotatoModifier.id("choke");
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("modifier.mecharmor.choke");
    }

    @Override
    public Component getDescription() {
        return Component.translatable("modifier.mecharmor.choke.desc");
    }

    @Override
    public void onProjectileSpawned(PotatoProjectileEntity projectile, LivingEntity shooter, ItemStack cannonStack) {
        // 基础 = 默认（1.0），按 tier 逐渐收窄到 MIN_SPREAD_MULTIPLIER（0.1）
        // mult = 1.0F - (1.0F - 0.1F) * tier.getMultiplier()
        float spread = Math.max(MIN_SPREAD_MULTIPLIER, 1.0F - (1.0F - MIN_SPREAD_MULTIPLIER) * tier.getMultiplier());
        // PRIMARY (0.5) gives 0.55 and INTERMEDIATE gives 0.1. ADVANCED and ULTIMATE would go
        // negative, so the floor holds them at 0.1. CutterModifier reads this value once in its
        // own spawn hook, so it only affects pieces if written before that hook runs.
        projectile.getPersistentData().putFloat("mecharmor:spread_multiplier", spread);
    }
}
