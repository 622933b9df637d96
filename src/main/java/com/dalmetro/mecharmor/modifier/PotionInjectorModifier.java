/*
 * Copies the potion effects stored on the cannon stack into the spawned projectile's persistent
 * data under mecharmor:potion_effects, where later code can read them. ModifierHelper both reads
 * the effects from the cannon and serializes them into the tag that is stored.
 */
package com.dalmetro.mecharmor.modifier;

import com.simibubi.create.content.equipment.potatoCannon.PotatoProjectileEntity;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class PotionInjectorModifier implements PotatoModifier {

    /**
     * Set at construction and returned by getTier.
     */
    private final ModifierTier tier;

    public PotionInjectorModifier(ModifierTier tier) {
        this.tier = tier;
    }

    public ModifierTier getTier() { return tier; }

    @Override
    public ResourceLocation getId() {
        return PotatoModifier.id("potion_injector");
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("modifier.mecharmor.potion_injector");
    }

    @Override
    public Component getDescription() {
        return Component.translatable("modifier.mecharmor.potion_injector.desc");
    }

    @Override
    public void onProjectileSpawned(PotatoProjectileEntity projectile, LivingEntity shooter, ItemStack cannonStack) {
        // Nothing is written when the cannon carries no effects, so the key is added only when
        // there is at least one effect to store.
        List<MobEffectInstance> effects = ModifierHelper.getPotionEffects(cannonStack);
        if (!effects.isEmpty()) {
            // The mecharmor: prefix keeps this entry apart from other keys in the projectile's
            // persistent data.
            projectile.getPersistentData().put("mecharmor:potion_effects", ModifierHelper.savePotionEffects(effects));
        }
    }
}
