/*
 * Marks each spawned projectile with a true mecharmor:ignore_invuln flag in its persistent data.
 * It changes neither damage nor motion itself, so any effect depends on code that reads that flag.
 */
package com.dalmetro.mecharmor.modifier;

import com.simibubi.create.content.equipment.potatoCannon.PotatoProjectileEntity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * 振慢透粉 (QuickTrigger) — 给投射物打上忽略无敌帧的标记。
 */
public class QuickTriggerModifier implements PotatoModifier {

    private final ModifierTier tier;

    /**
     * The tier is stored and returned by getTier.
     */
    public QuickTriggerModifier(ModifierTier tier) {
        this.tier = tier;
    }

    private static final float MAX_COOLDOWN_MULTIPLIER = 2.0f;

    public ModifierTier getTier() { return tier; }

    @Override
    public ResourceLocation getId() {
        return PotatoModifier.id("quick_trigger");
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("modifier.mecharmor.quick_trigger");
    }

    @Override
    public Component getDescription() {
        return Component.translatable("modifier.mecharmor.quick_trigger.desc");
    }

    @Override
    public void onProjectileSpawned(PotatoProjectileEntity projectile, LivingEntity shooter, ItemStack cannonStack) {
        // The flag is set on every projectile this hook receives, whatever the tier or shooter.
        projectile.getPersistentData().putBoolean("mecharmor:ignore_invuln", true);
    }
}
