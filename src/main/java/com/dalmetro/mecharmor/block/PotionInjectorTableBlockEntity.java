/*
 * Keeps a table's items in one container: slot 0 takes the injector and the remaining slots take
 * potions. Every PotionInjectorTableMenu it creates gets that same container, so a menu's changes
 * land on the table itself.
 */
package com.dalmetro.mecharmor.block;

import com.dalmetro.mecharmor.menu.ModMenus;
import com.dalmetro.mecharmor.menu.PotionInjectorTableMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Holds the injector and the three potion slots; the server menu works on these very items. */
public class PotionInjectorTableBlockEntity extends BlockEntity implements MenuProvider {
    private final SimpleContainer inventory = new SimpleContainer(1 + PotionInjectorTableMenu.POTION_SLOTS) {
        /** The menu stays usable only while this block stands and the player is in reach. */
        @Override
        public boolean stillValid(Player player) {
            // Fails once the block entity is removed or the player is too far away, which is how
            // breaking the table closes an open menu.
            return Container.stillValidBlockEntity(PotionInjectorTableBlockEntity.this, player);
        }
    };

    public PotionInjectorTableBlockEntity(BlockPos pos, BlockState state) {
        // The type must already be registered by ModBlockEntities when a table is placed or
        // loaded.
        super(ModBlockEntities.POTION_INJECTOR_TABLE.get(), pos, state);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.mecharmor.potion_injector_table");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new PotionInjectorTableMenu(ModMenus.POTION_INJECTOR_TABLE_MENU.get(), containerId, playerInventory, inventory);
    }
}
