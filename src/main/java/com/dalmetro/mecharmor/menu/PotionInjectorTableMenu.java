/*
 * Runs the potion injector table screen, which has one slot for an item carrying a
 * PotionInjectorModifier, three potion slots and the player's 36 inventory slots. The two player
 * actions work on the injector stack read from slot 0. injectPotions feeds the effects of each
 * potion into it and uses the potion up. clearPotions empties it and rebuilds single-effect
 * potions in the potion slots. Shift-click moves stacks between the four table slots and the
 * player's slots. On close, only the potion slots are handed back, and the injector stays in the
 * container.
 */
package com.dalmetro.mecharmor.menu;

import com.dalmetro.mecharmor.item.ModifierItem;
import com.dalmetro.mecharmor.modifier.ModifierHelper;
import com.dalmetro.mecharmor.modifier.PotionInjectorModifier;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * 注药器工作台菜单。
 * <p>
 * 槽位布局（共4格）：
 * <pre>
 *   [0] 注药器物品
 *
 *     [1]  [2]  [3]
 *   （三个方形，药水容器）
 * </pre>
 */
public class PotionInjectorTableMenu extends AbstractContainerMenu {

    /**
     * These are container indexes: 0 holds the injector and 1 to 3 hold potions. Because these
     * slots are added first, the menu slot indexes equal them.
     */
    public static final int SLOT_INJECTOR = 0;
    public static final int POTION_SLOTS = 3;
    public static final int SLOT_POTION_START = 1;

    private final SimpleContainer inventory;

    /**
     * Backs the menu with a new four-slot container owned by this menu alone. A block entity's own
     * container comes in through the other constructor instead.
     */
    public PotionInjectorTableMenu(int containerId, Inventory playerInventory) {
        this(ModMenus.POTION_INJECTOR_TABLE_MENU.get(), containerId, playerInventory, new SimpleContainer(1 + POTION_SLOTS));
    }

    /**
     * Slots are added in this order: menu indexes 0 to 3 for the table, 4 to 30 for the main
     * inventory (inventory indexes 9 to 35), and 31 to 39 for the hotbar (inventory indexes 0 to
     * 8). quickMoveStack depends on this order.
     */
    public PotionInjectorTableMenu(MenuType<?> type, int containerId, Inventory playerInventory, SimpleContainer blockEntityInventory) {
        super(type, containerId);
        this.inventory = blockEntityInventory;

        // Slot 0: injector item
        this.addSlot(new Slot(this.inventory, SLOT_INJECTOR, 79, 17) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return isInjectorItem(stack);
            }
        });

        // Slots 1-3: 三个方形，等间距居中排列，中间一个下移形成三角
        int[][] potionSlots = {
                {56, 51},   // 左 [1]
                {79, 58},   // 中 [2] — 下移形成三角
                {102, 51}   // 右 [3]
        };
        for (int i = 0; i < POTION_SLOTS; i++) {
            // Slot i uses container index i + 1 at position potionSlots[i]. For example, i = 1
            // gives container index 2 at x 79, y 58, the lowered middle square.
            this.addSlot(new Slot(this.inventory, SLOT_POTION_START + i, potionSlots[i][0], potionSlots[i][1]) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    // Accepts any stack that carries potion contents data, which is the same test
                    // injectPotions uses to pick what it consumes.
                    return stack.has(DataComponents.POTION_CONTENTS);
                }
            });
        }

        // Player inventory (27 slots)
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));

        // Player hotbar (9 slots)
        for (int col = 0; col < 9; col++)
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
    }

    // ==================== Helpers ====================

    private static boolean isInjectorItem(ItemStack stack) {
        // Returns true only for a ModifierItem whose modifier is a PotionInjectorModifier, so an
        // empty stack fails the first test.
        return stack.getItem() instanceof ModifierItem mi
                && mi.getModifier() instanceof PotionInjectorModifier;
    }

    // ==================== Logic ====================

    public void injectPotions(Player player) {
        ItemStack injector = inventory.getItem(SLOT_INJECTOR);
        // Without an injector in slot 0, the method shows a status message and returns before any
        // potion slot is touched.
        if (!isInjectorItem(injector)) {
            player.displayClientMessage(
                    Component.translatable("message.mecharmor.need_injector_item"), true);
            return;
        }

        boolean injected = false;
        boolean full = false;

        // One item of a potion slot is used up whether its effects were injected, rejected as full,
        // or empty, so a full injector still consumes the potion.
        for (int i = 0; i < POTION_SLOTS; i++) {
            ItemStack s = inventory.getItem(SLOT_POTION_START + i);
            if (s.has(DataComponents.POTION_CONTENTS)) {
                List<MobEffectInstance> effects = ModifierHelper.getEffectsFromPotion(s);
                // A potion whose contents hold no effects still loses one item below, but it sets
                // neither flag.
                if (!effects.isEmpty()) {
                    if (ModifierHelper.injectPotionEffects(injector, effects))
                        injected = true;
                    else
                        full = true;
                }
                s.shrink(1);
            }
        }

        // Success outranks refusal. If one potion went in and another was refused, only the
        // injected message shows, and with no potions present no message is sent.
        if (injected) {
            player.displayClientMessage(
                    Component.translatable("message.mecharmor.potions_injected"), true);
        } else if (full) {
            player.displayClientMessage(
                    Component.translatable("message.mecharmor.potions_full"), true);
        }
    }

    public void clearPotions(Player player) {
        ItemStack injector = inventory.getItem(SLOT_INJECTOR);
        if (!isInjectorItem(injector)) {
            player.displayClientMessage(
                    Component.translatable("message.mecharmor.need_injector_item"), true);
            return;
        }

        // The effects are read before clearing because this list is what the potions are rebuilt
        // from.
        List<MobEffectInstance> effects = ModifierHelper.getPotionEffects(injector);
        if (effects.isEmpty()) return;

        ModifierHelper.clearPotionEffects(injector);

        // 恢复药水到槽位 1-3
        int slot = SLOT_POTION_START;
        // Effect k becomes a one-effect potion in slot k, so the first goes to slot 1 and the
        // third to slot 3. A fourth or later effect gets no slot. An occupied slot is passed over
        // while the index still advances.
        for (MobEffectInstance effect : effects) {
            if (slot >= SLOT_POTION_START + POTION_SLOTS) break;
            ItemStack potion = PotionHelper.makePotionItem(List.of(effect));
            if (!potion.isEmpty() && inventory.getItem(slot).isEmpty())
                inventory.setItem(slot, potion);
            slot++;
        }

        // This message is sent whenever the injector held any effects, however many potions were
        // placed.
        player.displayClientMessage(
                Component.translatable("message.mecharmor.potions_cleared"), true);
    }

    // ==================== Shift-Click ====================

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack result = ItemStack.EMPTY;
        // Stacks leaving table slots 0 to 3 fill player slots 4 to 39 starting from the hotbar
        // end. Stacks coming from the player go to the first table slot whose mayPlace accepts
        // them.
        Slot slot = this.slots.get(index);
        if (slot.hasItem()) {
            ItemStack slotStack = slot.getItem();
            result = slotStack.copy();

            int menuSlots = SLOT_INJECTOR + 1 + POTION_SLOTS;
            if (index < menuSlots) {
                if (!this.moveItemStackTo(slotStack, menuSlots, this.slots.size(), true))
                    return ItemStack.EMPTY;
            } else {
                if (!this.moveItemStackTo(slotStack, 0, menuSlots, false))
                    return ItemStack.EMPTY;
            }

            if (slotStack.isEmpty())
                slot.setByPlayer(ItemStack.EMPTY);
            else
                slot.setChanged();

            // Returning EMPTY when nothing moved stops the caller's repeated shift-click.
            // Otherwise the copy taken before the move is returned.
            if (slotStack.getCount() == result.getCount())
                return ItemStack.EMPTY;
            slot.onTake(player, slotStack);
        }
        return result;
    }

    @Override
    public boolean stillValid(Player player) {
        // Delegates to whichever container the menu was given, so that container decides when the
        // menu is closed.
        return inventory.stillValid(player);
    }

    @Override
    public void removed(Player player) {
        // Each potion stack goes back into the player's inventory, or is dropped if it does not
        // fit, and its slot is emptied. Slot 0 is left as it is.
        super.removed(player);
        for (int i = 0; i < POTION_SLOTS; i++) {
            ItemStack s = inventory.getItem(SLOT_POTION_START + i);
            if (!s.isEmpty()) {
                player.getInventory().placeItemBackInInventory(s);
                inventory.setItem(SLOT_POTION_START + i, ItemStack.EMPTY);
            }
        }
    }

    /**
     * Returns the same container the slots read and write, not a copy.
     */
    public SimpleContainer getInventory() {
        return inventory;
    }
}
