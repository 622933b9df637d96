/*
 * Shows the potion injector table's menu with an inject button and a clear button. Each press
 * sends the matching PotionTableActionPacket, built once per screen, and the server does the work.
 */
package com.dalmetro.mecharmor.screen;

import com.dalmetro.mecharmor.menu.PotionInjectorTableMenu;
import com.dalmetro.mecharmor.network.PotionTableActionPacket;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class PotionInjectorTableScreen extends ActionScreen<PotionInjectorTableMenu> {
    public PotionInjectorTableScreen(PotionInjectorTableMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title,
                "gui.mecharmor.inject", new PotionTableActionPacket(PotionTableActionPacket.Action.INJECT),
                "gui.mecharmor.clear", new PotionTableActionPacket(PotionTableActionPacket.Action.CLEAR));
    }
}
