/*
 * Carries out an install or uninstall request against the workbench menu the sending player has
 * open, and ignores the packet when that menu is not open.
 */
package com.dalmetro.mecharmor.network;

import com.dalmetro.mecharmor.menu.WorkBenchMenu;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 服务端处理逻辑，运行在服务端主线程。
 * 如果 menu 不是 WorkBenchMenu 则静默忽略。
 */
public final class WorkBenchActionHandler {

    private WorkBenchActionHandler() {}

    public static void handle(WorkBenchActionPacket payload, IPayloadContext context) {
        // Only a ServerPlayer is acted on, so a player of any other type leaves the menu
        // untouched.
        if (context.player() instanceof ServerPlayer serverPlayer) {
            if (!(serverPlayer.containerMenu instanceof WorkBenchMenu menu)) return;
            // INSTALL installs from the menu's slots and UNINSTALL removes everything; both
            // receive the player.
            switch (payload.action()) {
                case INSTALL -> menu.installFromSlots(serverPlayer);
                case UNINSTALL -> menu.uninstallAll(serverPlayer);
            }
        }
    }
}
