/*
 * Raises a projectile's damage multiplier by a tier-scaled factor at spawn time. It also exposes
 * its tier so PotatoCannonItemMixin can lengthen the cannon cooldown by 1 + 2 × multiplier.
 */
package com.dalmetro.mecharmor.modifier;

import com.simibubi.create.content.equipment.potatoCannon.PotatoProjectileEntity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * 极限投掷 · HeavyTriggerModifier
 *
 *   - getTier() 供 Mixin 按 tier 加倍冷却
 *   - 伤害倍率 = MAX_DAMAGE_MULTIPLIER × tier.multiplier
 *     Primary=1.5F，Intermediate=3.0F，Advanced=4.5F，Ultimate=6.0F
 */
public class HeavyTriggerModifier implements PotatoModifier {

    private final ModifierTier tier;

    private static final float MAX_DAMAGE_MULTIPLIER = 3.0f;

    public HeavyTriggerModifier(ModifierTier tier) {
        this.tier = tier;
    }

    public ModifierTier getTier() { return tier; }

    @Override
    public ResourceLocation getId() {
        return PotatoModifier.id("heavy_trigger");
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("modifier.mecharmor.heavy_trigger");
    }

    @Override
    public Component getDescription() {
        return Component.translatable("modifier.mecharmor.heavy_trigger.desc");
    }

    @Override
    public void onProjectileSpawned(PotatoProjectileEntity projectile, LivingEntity shooter, ItemStack cannonStack) {
        float damageMult = tier.scale(MAX_DAMAGE_MULTIPLIER);
        // The factor multiplies the existing value rather than replacing it. If CutterModifier has
        // already spawned its pieces, they keep the multiplier they copied and do not receive this
        // boost.
        PotatoProjectileAccessor.setAdditionalDamageMult(projectile, PotatoProjectileAccessor.getAdditionalDamageMult(projectile) * damageMult);
    }
}
