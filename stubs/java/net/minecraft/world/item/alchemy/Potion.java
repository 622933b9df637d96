// Stand-in for Minecraft's Potion: no base potion exists in the stand-in; potions carry custom effects.
package net.minecraft.world.item.alchemy;

public class Potion {
}
