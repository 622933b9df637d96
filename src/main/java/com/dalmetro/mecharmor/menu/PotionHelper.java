/*
 * Builds a plain potion item whose contents are exactly a given list of effects.
 */
package com.dalmetro.mecharmor.menu;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;

public final class PotionHelper {

    private PotionHelper() {}

    /**
     * Create a potion ItemStack with the given MobEffectInstances.
     */
    public static ItemStack makePotionItem(List<MobEffectInstance> effects) {
        // An empty list yields ItemStack.EMPTY instead of a potion with no effects, so callers
        // test isEmpty before placing the result.
        if (effects.isEmpty()) return ItemStack.EMPTY;
        ItemStack stack = new ItemStack(Items.POTION);
        // There is no base potion and no custom colour, so the effects list alone defines the
        // potion.
        PotionContents contents = new PotionContents(Optional.empty(), Optional.empty(), effects);
        stack.set(DataComponents.POTION_CONTENTS, contents);
        return stack;
    }
}
