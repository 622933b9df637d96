package com.dalmetro.mecharmor.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * A menu's slots with two buttons under them. A button only asks the server to act; the server
 * menu does the work on the block's items.
 */
public abstract class ActionScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    private final String firstLabel;
    private final CustomPacketPayload firstAction;
    private final String secondLabel;
    private final CustomPacketPayload secondAction;

    protected ActionScreen(T menu, Inventory playerInventory, Component title,
                           String firstLabel, CustomPacketPayload firstAction,
                           String secondLabel, CustomPacketPayload secondAction) {
        super(menu, playerInventory, title);
        this.firstLabel = firstLabel;
        this.firstAction = firstAction;
        this.secondLabel = secondLabel;
        this.secondAction = secondAction;
    }

    @Override
    protected void init() {
        super.init();
        // Both buttons sit 60 px down. The first spans x 8 to 68 and the second 108 to 168, which
        // leaves a 40 px gap.
        addButton(firstLabel, firstAction, leftPos + 8);
        addButton(secondLabel, secondAction, leftPos + 108);
    }

    private void addButton(String label, CustomPacketPayload action, int x) {
        // The label is a translation key. Each press sends the same payload object that was given
        // to the constructor.
        addRenderableWidget(Button.builder(Component.translatable(label), button -> PacketDistributor.sendToServer(action))
                .bounds(x, topPos + 60, 60, 16).build());
    }

    // No texture exists for these screens, so the background is a plain grey panel.
    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
    }
}
