/*
 * Boosts each spawned projectile by multiplying its damage multiplier and its velocity by factors
 * scaled by the tier, with no cost or precondition. Like the pressure chamber, it multiplies
 * whatever value is already there, so if both hooks run on one projectile their factors compound.
 */
package com.dalmetro.mecharmor.modifier;

import com.simibubi.create.content.equipment.potatoCannon.PotatoProjectileEntity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * 高品质炮管 (Ultimate Barrel) — 伤害和飞行速度额外加成。
 */
public class UltimateBarrelModifier implements PotatoModifier {

    private final ModifierTier tier;

    public UltimateBarrelModifier(ModifierTier tier) {
        this.tier = tier;
    }

    /** 伤害倍数（乘到投射物已有的额外伤害倍数上）。 */
    private static final float MAX_DAMAGE_MULTIPLIER = 10.0f;

    /** 飞行速度倍数。 */
    private static final float MAX_SPEED_MULTIPLIER = 10.0f;

    @Override
    public ResourceLocation getId() {
        return PotatoModifier.id("ultimate_barrel");
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("modifier.mecharmor.ultimate_barrel");
    }

    @Override
    public Component getDescription() {
        return Component.translatable("modifier.mecharmor.ultimate_barrel.desc");
    }

    @Override
    public void onProjectileSpawned(PotatoProjectileEntity projectile, LivingEntity shooter, ItemStack cannonStack) {
        // Both factors come from the same tier, so the damage and speed boosts scale together.
        float damageMult = tier.scale(MAX_DAMAGE_MULTIPLIER);
        float speedMult = tier.scale(MAX_SPEED_MULTIPLIER);
        // Starting from a multiplier of 1.0, a factor of 10.0 gives 10.0. An earlier factor of 4.0
        // from another modifier would make the result 40.0.
        PotatoProjectileAccessor.setAdditionalDamageMult(projectile,
                PotatoProjectileAccessor.getAdditionalDamageMult(projectile) * damageMult);
        // Scaling the velocity keeps the heading; a factor of 10.0 turns 1.0 block per tick into
        // 10.0.
        projectile.setDeltaMovement(projectile.getDeltaMovement().scale(speedMult));
    }
}
