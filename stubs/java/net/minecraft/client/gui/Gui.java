// Stand-in for Minecraft's Gui: keeps the overlay (action bar) message instead of drawing it.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Gui {
    /** The last overlay message, read by tests. */
    public Component overlayMessageString;

    public void setOverlayMessage(Component message, boolean animateColor) {
        this.overlayMessageString = message;
    }
}
