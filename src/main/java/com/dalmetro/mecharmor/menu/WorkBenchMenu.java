/*
 * Drives the workbench screen where modifiers are installed into and removed from a Create potato
 * cannon. Slot 0 holds the cannon, and slots 1 to 6 hold modifier items. When the menu opens, the
 * cannon's installed modifiers are shown in those slots as items. installFromSlots writes slot
 * items into the cannon and clears their slots, checking exclusive pairs first, and uninstallAll
 * does the reverse. On close, the cannon stays in the container, while the modifier slots are
 * emptied, and only items the cannon does not already hold go back to the player.
 */
package com.dalmetro.mecharmor.menu;

import com.simibubi.create.content.equipment.potatoCannon.PotatoCannonItem;
import com.dalmetro.mecharmor.item.ModifierItem;
import com.dalmetro.mecharmor.modifier.CutterModifier;
import com.dalmetro.mecharmor.modifier.HeavyTriggerModifier;
import com.dalmetro.mecharmor.modifier.ModifierHelper;
import com.dalmetro.mecharmor.modifier.PotatoModifier;
import com.dalmetro.mecharmor.modifier.PotionInjectorModifier;
import com.dalmetro.mecharmor.modifier.QuickTriggerModifier;
import com.dalmetro.mecharmor.modifier.UltimateBarrelModifier;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * 工作台菜单 — 土豆炮槽 + 6 个改装模块槽 + 玩家物品栏
 */
public class WorkBenchMenu extends AbstractContainerMenu {

    /**
     * These are container indexes: 0 holds the cannon and 1 to 6 hold modifiers. Because these
     * slots are added first, the menu slot indexes equal them.
     */
    public static final int SLOT_CANNON = 0;
    public static final int MODIFIER_SLOTS = 6;
    public static final int SLOT_MODIFIER_START = 1;

    private final SimpleContainer inventory;

    public WorkBenchMenu(int containerId, Inventory playerInventory) {
        // Backs the menu with a new seven-slot container owned by this menu alone. A block entity
        // passes its own container through the other constructor instead.
        this(ModMenus.WORK_BENCH_MENU.get(), containerId, playerInventory, new SimpleContainer(1 + MODIFIER_SLOTS));
    }

    /**
     * The menu uses indexes 0 to 6 for the bench, 7 to 33 for the main inventory (inventory
     * indexes 9 to 35) and 34 to 42 for the hotbar. Slots must exist before restoreModifierSlots
     * runs at the end.
     */
    public WorkBenchMenu(MenuType<?> type, int containerId, Inventory playerInventory, SimpleContainer blockEntityInventory) {
        super(type, containerId);
        this.inventory = blockEntityInventory;

        // Slot 0: cannon
        this.addSlot(new Slot(this.inventory, SLOT_CANNON, 26, 36) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof PotatoCannonItem;
            }
        });

        // Slots 1-6: 6 modifier slots in a row
        for (int i = 0; i < MODIFIER_SLOTS; i++) {
            // Slot i sits at x = 62 + 18i, so the six slots run from x 62 to x 152 in one row at y
            // 36.
            this.addSlot(new Slot(this.inventory, SLOT_MODIFIER_START + i, 62 + i * 18, 36) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    // Any ModifierItem is accepted here, because exclusive pairs are checked only
                    // when installing.
                    return stack.getItem() instanceof ModifierItem;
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

        // Restore modifiers to slots if cannon already has them
        restoreModifierSlots();
    }

    /**
     * Only has an effect when the supplied container already holds a cannon. The item for the k-th
     * installed modifier overwrites slot k whatever it holds. A seventh or later modifier gets no
     * slot. An empty result from fromModifier leaves its slot unchanged while the index still
     * advances.
     */
    private void restoreModifierSlots() {
        ItemStack cannonStack = inventory.getItem(SLOT_CANNON);
        if (cannonStack.isEmpty() || !(cannonStack.getItem() instanceof PotatoCannonItem))
            return;

        List<PotatoModifier> installed = ModifierHelper.getModifiers(cannonStack);
        int slot = SLOT_MODIFIER_START;
        for (PotatoModifier modifier : installed) {
            if (slot >= SLOT_MODIFIER_START + MODIFIER_SLOTS) break;
            ItemStack display = ModifierItem.fromModifier(modifier);
            if (!display.isEmpty())
                inventory.setItem(slot, display);
            slot++;
        }
    }

    public void installFromSlots(Player player) {
        ItemStack cannonStack = inventory.getItem(SLOT_CANNON);
        if (cannonStack.isEmpty() || !(cannonStack.getItem() instanceof PotatoCannonItem)) {
            player.displayClientMessage(Component.translatable("message.mecharmor.need_cannon"), true);
            return;
        }

        boolean installedAny = false;
        boolean rejected = false;
        // Slots are handled one at a time from 1 to 6. A modifier the cannon already has is simply
        // cleared from its slot. This covers display copies from restoreModifierSlots, and also a
        // duplicate of a modifier installed from an earlier slot in this same pass. A conflicting
        // modifier hits continue and stays in its slot.
        for (int i = 0; i < MODIFIER_SLOTS; i++) {
            ItemStack s = inventory.getItem(SLOT_MODIFIER_START + i);
            if (s.getItem() instanceof ModifierItem mi) {
                PotatoModifier m = mi.getModifier();
                if (!m.isInstalled(cannonStack)) {
                    if (isExclusiveConflict(cannonStack, m)) {
                        rejected = true;
                        continue;
                    }
                    ModifierHelper.installModifier(cannonStack, m);
                    // PotionInjectorModifier: 把物品中的药水效果转移到炮中
                    if (m instanceof PotionInjectorModifier) {
                        // Called after installModifier and before the slot is cleared, so the slot
                        // item's potion effects reach the cannon before the item is lost.
                        ModifierHelper.transferPotionEffects(s, cannonStack);
                    }
                    installedAny = true;
                }
                inventory.setItem(SLOT_MODIFIER_START + i, ItemStack.EMPTY);
            }
        }

        // Any install takes precedence over a conflict. If nothing was installed or rejected, no
        // message is sent.
        if (installedAny)
            player.displayClientMessage(Component.translatable("message.mecharmor.installed"), true);
        else if (rejected)
            player.displayClientMessage(Component.translatable("message.mecharmor.exclusive_conflict"), true);
    }

    // ==================== 互斥检测 ====================

    /**
     * 检查候选模块是否与炮中已安装的模块冲突。
     * 不安装互斥对：快排↔重装、终极大炮↔千刀
     */
    private boolean isExclusiveConflict(ItemStack cannonStack, PotatoModifier candidate) {
        // A candidate outside the four paired types cannot conflict, so the installed list is not
        // read for it.
        if (!(candidate instanceof QuickTriggerModifier) && !(candidate instanceof HeavyTriggerModifier)
                && !(candidate instanceof UltimateBarrelModifier) && !(candidate instanceof CutterModifier))
            return false;

        // The check sees modifiers installed earlier in the same installFromSlots pass. For
        // example, QuickTrigger in slot 1 and HeavyTrigger in slot 2 installs the first and
        // rejects the second.
        for (PotatoModifier installed : ModifierHelper.getModifiers(cannonStack)) {
            if (isConflictingPair(candidate, installed))
                return true;
        }
        return false;
    }

    /**
     * 判断两个模块是否互斥。
     */
    private static boolean isConflictingPair(PotatoModifier a, PotatoModifier b) {
        // The test is symmetric, so swapping a and b gives the same answer. Only the two pairs
        // below conflict.
        boolean aQuick   = a instanceof QuickTriggerModifier;
        boolean aHeavy   = a instanceof HeavyTriggerModifier;
        boolean aBarrel  = a instanceof UltimateBarrelModifier;
        boolean aCutter  = a instanceof CutterModifier;

        boolean bQuick   = b instanceof QuickTriggerModifier;
        boolean bHeavy   = b instanceof HeavyTriggerModifier;
        boolean bBarrel  = b instanceof UltimateBarrelModifier;
        boolean bCutter  = b instanceof CutterModifier;

        if ((aQuick && bHeavy) || (aHeavy && bQuick)) return true;
        if ((aBarrel && bCutter) || (aCutter && bBarrel)) return true;

        return false;
    }

    public void uninstallAll(Player player) {
        ItemStack cannonStack = inventory.getItem(SLOT_CANNON);
        if (cannonStack.isEmpty() || !(cannonStack.getItem() instanceof PotatoCannonItem)) {
            player.displayClientMessage(Component.translatable("message.mecharmor.need_cannon"), true);
            return;
        }

        List<PotatoModifier> installed = ModifierHelper.getModifiers(cannonStack);
        int slot = SLOT_MODIFIER_START;
        // Modifier k returns as an item to slot k. If the slot is occupied or the item is empty,
        // nothing is placed, but the modifier is still removed and the index advances. After the
        // sixth modifier the loop stops, so any later modifiers stay installed.
        for (PotatoModifier m : installed) {
            if (slot >= SLOT_MODIFIER_START + MODIFIER_SLOTS) break;
            ItemStack item = ModifierItem.fromModifier(m);
            if (!item.isEmpty() && inventory.getItem(slot).isEmpty()) {
                // PotionInjectorModifier: 把药水效果从炮中取回存入物品
                if (m instanceof PotionInjectorModifier) {
                    // Effects are copied from the cannon into the new item before removeModifier
                    // runs below.
                    ModifierHelper.transferPotionEffectsBack(cannonStack, item);
                }
                inventory.setItem(slot, item);
            }
            ModifierHelper.removeModifier(cannonStack, m);
            slot++;
        }

        // The message depends only on whether any modifiers were installed, not on how many items
        // were placed.
        if (!installed.isEmpty())
            player.displayClientMessage(Component.translatable("message.mecharmor.uninstalled"), true);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack result = ItemStack.EMPTY;
        // Stacks leaving bench slots 0 to 6 fill player slots 7 to 42 starting from the hotbar
        // end. Stacks coming from the player go to the first bench slot whose mayPlace accepts
        // them.
        Slot slot = this.slots.get(index);
        if (slot.hasItem()) {
            ItemStack slotStack = slot.getItem();
            result = slotStack.copy();

            int menuSlots = SLOT_CANNON + 1 + MODIFIER_SLOTS;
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
        super.removed(player);
        // Only modifier slots are handed back on close; the cannon remains in the container. A copy
        // of a modifier the cannon still holds (see restoreModifierSlots) is cleared, not handed back.
        for (int i = 0; i < MODIFIER_SLOTS; i++) {
            ItemStack s = inventory.getItem(SLOT_MODIFIER_START + i);
            if (!s.isEmpty()) {
                if (!(s.getItem() instanceof ModifierItem mi && mi.getModifier().isInstalled(inventory.getItem(SLOT_CANNON))))
                    player.getInventory().placeItemBackInInventory(s);
                inventory.setItem(SLOT_MODIFIER_START + i, ItemStack.EMPTY);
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
