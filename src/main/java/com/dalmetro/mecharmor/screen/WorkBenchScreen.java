/*
 * Shows the work bench menu with install and uninstall buttons. Each press sends the matching
 * WorkBenchActionPacket, built once per screen, and the server changes the bench's items.
 */
package com.dalmetro.mecharmor.screen;

import com.dalmetro.mecharmor.menu.WorkBenchMenu;
import com.dalmetro.mecharmor.network.WorkBenchActionPacket;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class WorkBenchScreen extends ActionScreen<WorkBenchMenu> {
    public WorkBenchScreen(WorkBenchMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title,
                "gui.mecharmor.install", new WorkBenchActionPacket(WorkBenchActionPacket.Action.INSTALL),
                "gui.mecharmor.uninstall", new WorkBenchActionPacket(WorkBenchActionPacket.Action.UNINSTALL));
    }
}
