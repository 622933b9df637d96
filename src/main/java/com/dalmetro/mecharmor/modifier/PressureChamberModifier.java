/*
 * Trades backtank air for a stronger shot. On each spawn it drains air from the first of the
 * shooter's backtanks that still holds air. It then multiplies the projectile's damage multiplier
 * and velocity by bonuses scaled by the tier. If no backtank has air, the projectile is left
 * unchanged.
 */
package com.dalmetro.mecharmor.modifier;

import com.simibubi.create.content.equipment.armor.BacktankUtil;
import com.simibubi.create.content.equipment.potatoCannon.PotatoProjectileEntity;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class PressureChamberModifier implements PotatoModifier {

    private final ModifierTier tier;

    public PressureChamberModifier(ModifierTier tier) {
        this.tier = tier;
    }

    /**
     * The amount of air taken from one backtank per shot.
     */
    private static final int AIR_PER_SHOT = 5;

    /**
     * The top damage factor before tier scaling. It multiplies the existing value, so 4.0 turns a
     * multiplier of 1.0 into 4.0 and a multiplier of 2.0 into 8.0.
     */
    private static final float MAX_DAMAGE_BONUS = 4.0f;

    /**
     * The top velocity factor before tier scaling. A factor of 5.0 makes a projectile moving 1.5
     * blocks per tick move 7.5.
     */
    private static final float MAX_SPEED_BONUS = 5.0f;

    @Override
    public ResourceLocation getId() {
        return PotatoModifier.id("pressure_chamber");
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("modifier.mecharmor.pressure_chamber");
    }

    @Override
    public Component getDescription() {
        return Component.translatable("modifier.mecharmor.pressure_chamber.desc");
    }

    @Override
    public void onProjectileSpawned(PotatoProjectileEntity projectile, LivingEntity shooter, ItemStack cannonStack) {
        List<ItemStack> backtanks = BacktankUtil.getAllWithAir(shooter);
        // Returning here skips both the air cost and the bonuses.
        if (backtanks.isEmpty()) return;

        // Only the first tank in the list is drained, even when several hold air.
        ItemStack backtank = backtanks.getFirst();
        BacktankUtil.consumeAir(shooter, backtank, AIR_PER_SHOT);

        float damageBonus = tier.scale(MAX_DAMAGE_BONUS);
        float speedBonus = tier.scale(MAX_SPEED_BONUS);

        // Reading, multiplying and writing back keeps any factor another modifier has already
        // applied to this projectile.
        PotatoProjectileAccessor.setAdditionalDamageMult(projectile,
                PotatoProjectileAccessor.getAdditionalDamageMult(projectile) * damageBonus);
        // Scaling the whole velocity vector keeps the direction and multiplies the speed.
        projectile.setDeltaMovement(projectile.getDeltaMovement().scale(speedBonus));
    }
}
