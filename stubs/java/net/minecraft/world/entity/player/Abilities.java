// Stand-in for Minecraft's Abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Creative mode: using an item costs nothing. */
    public boolean instabuild;
}
