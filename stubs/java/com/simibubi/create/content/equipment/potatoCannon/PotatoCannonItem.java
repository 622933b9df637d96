// Stand-in for Create's PotatoCannonItem: fires the first ammunition found in the player's inventory.
package com.simibubi.create.content.equipment.potatoCannon;

import com.simibubi.create.AllEntityTypes;
import com.simibubi.create.content.equipment.zapper.ShootableGadgetItemMethods;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PotatoCannonItem extends Item {
    /** Blocks a tick a projectile leaves the barrel with. */
    private static final double LAUNCH_SPEED = 2.0;

    public PotatoCannonItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        Inventory inventory = player.getInventory();
        // Scans the slots in index order, so the offhand comes last; Create's lookup checks the
        // hands first.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack ammo = inventory.getItem(slot);
            PotatoCannonProjectileType type = ammo.isEmpty() ? null : PotatoCannonProjectileType.getTypeForItem(ammo.getItem()).orElse(null);
            if (type == null) continue;
            if (level.isClientSide) return InteractionResultHolder.success(stack);

            PotatoProjectileEntity projectile = AllEntityTypes.POTATO_PROJECTILE.create(level);
            projectile.setItem(ammo.copyWithCount(1));
            projectile.setEnchantmentEffectsFromCannon(stack);
            projectile.setPos(player.getEyePosition());
            // Uses a fixed speed; Create scales the speed by the ammunition type's velocity
            // multiplier.
            projectile.setDeltaMovement(player.getLookAngle().scale(LAUNCH_SPEED));
            projectile.setOwner(player);
            level.addFreshEntity(projectile);
            if (!player.getAbilities().instabuild) ammo.shrink(1);

            ShootableGadgetItemMethods.applyCooldown(player, stack, hand, s -> s.getItem() instanceof PotatoCannonItem, type.reloadTicks());
            return InteractionResultHolder.success(stack);
        }
        return InteractionResultHolder.pass(stack);
    }
}
