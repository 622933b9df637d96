/*
 * Defines the contract for a cannon attachment: an id in the mecharmor namespace, a translatable
 * name and description, and a hook run with each spawned projectile. Whether an attachment is
 * installed is recorded on the cannon ItemStack, and the default methods delegate that reading and
 * writing to ModifierHelper.
 */
package com.dalmetro.mecharmor.modifier;

import com.simibubi.create.content.equipment.potatoCannon.PotatoProjectileEntity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface PotatoModifier {

    ResourceLocation getId();

    Component getDisplayName();

    Component getDescription();

    /**
     * Receives the spawned projectile together with the shooter and the cannon stack. The
     * implementations here change the projectile's motion, its damage multiplier or its persistent
     * data.
     */
    void onProjectileSpawned(PotatoProjectileEntity projectile, LivingEntity shooter, ItemStack cannonStack);

    /**
     * Defaults to false, and none of the modifiers shown here override it.
     */
    default boolean isSplitModifier() {
        return false;
    }

    default boolean isInstalled(ItemStack cannonStack) {
        return ModifierHelper.hasModifier(cannonStack, this);
    }

    default void install(ItemStack cannonStack) {
        ModifierHelper.installModifier(cannonStack, this);
    }

    default void uninstall(ItemStack cannonStack) {
        ModifierHelper.removeModifier(cannonStack, this);
    }

    /**
     * Builds ids in the mecharmor namespace; for example, id("pressure_chamber") gives
     * mecharmor:pressure_chamber.
     */
    static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("mecharmor", path);
    }
}
