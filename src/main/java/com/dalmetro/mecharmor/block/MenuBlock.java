package com.dalmetro.mecharmor.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The work bench and the potion injector table: a block whose block entity holds the items and
 * opens their menu when a player uses the block.
 */
public class MenuBlock extends Block implements EntityBlock {
    /**
     * Called once per placed block to build its block entity, so the work bench and the injector
     * table can share this class.
     */
    private final BlockEntityType.BlockEntitySupplier<?> blockEntity;

    public MenuBlock(Properties properties, BlockEntityType.BlockEntitySupplier<?> blockEntity) {
        super(properties);
        this.blockEntity = blockEntity;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return blockEntity.create(pos, state);
    }

    /**
     * Returns SUCCESS on the client so the hand swings, and CONSUME on the server. A block entity
     * that is no MenuProvider opens nothing but still counts as used.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The menu opens on the server only; the server tells the client to show its screen.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof MenuProvider menuProvider) {
            player.openMenu(menuProvider);
        }
        // sidedSuccess picks the result from the side.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
