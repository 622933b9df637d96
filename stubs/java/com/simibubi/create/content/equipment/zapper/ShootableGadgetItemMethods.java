// Stand-in for Create's ShootableGadgetItemMethods: puts a fired gadget on cooldown.
package com.simibubi.create.content.equipment.zapper;

import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ShootableGadgetItemMethods {
    public static void applyCooldown(Player player, ItemStack item, InteractionHand hand, Predicate<ItemStack> predicate, int cooldown) {
        // Ignores hand and predicate, unlike Create, which uses them for two-handed use.
        player.getCooldowns().addCooldown(item.getItem(), cooldown);
    }
}
