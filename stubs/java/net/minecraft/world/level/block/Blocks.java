// Stand-in for Minecraft's Blocks: the vanilla blocks this mod and its tests use.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of());
    public static final Block STONE = new Block(BlockBehaviour.Properties.of());
    public static final Block WATER = new Block(BlockBehaviour.Properties.of());
    public static final Block LAVA = new Block(BlockBehaviour.Properties.of());

    private Blocks() {}
}
