/*
 * Applies a potion table action for the sending player. It does nothing unless that player is a
 * server player whose open menu is the potion injector table.
 */
package com.dalmetro.mecharmor.network;

import com.dalmetro.mecharmor.menu.PotionInjectorTableMenu;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class PotionTableActionHandler {

    private PotionTableActionHandler() {}

    public static void handle(PotionTableActionPacket payload, IPayloadContext context) {
        if (context.player() instanceof ServerPlayer serverPlayer) {
            // Checking the open menu stops a packet from acting on a table the player no longer
            // has open.
            if (!(serverPlayer.containerMenu instanceof PotionInjectorTableMenu menu)) return;
            // Each action maps to one menu method, and the player is passed along to it.
            switch (payload.action()) {
                case INJECT -> menu.injectPotions(serverPlayer);
                case CLEAR -> menu.clearPotions(serverPlayer);
            }
        }
    }
}
