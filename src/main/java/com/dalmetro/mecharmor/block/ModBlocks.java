/*
 * Registers the mod's two menu blocks and, for each, a block item of the same id; MenuBlock builds
 * each block's entity from the supplier given here. register must be called with the mod bus for
 * the blocks to exist.
 */
package com.dalmetro.mecharmor.block;

import com.dalmetro.mecharmor.item.Moditems;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "mecharmor");

    public static final Supplier<Block> work_bench = registerBlock("work_bench", WorkBenchBlockEntity::new);
    public static final Supplier<Block> potion_injector_table =
            registerBlock("potion_injector_table", PotionInjectorTableBlockEntity::new);

    /**
     * Each block also gets a BlockItem of the same id in Moditems.ITEMS, so the creative tab can
     * list it.
     */
    private static Supplier<Block> registerBlock(String name, BlockEntityType.BlockEntitySupplier<?> blockEntity) {
        Supplier<Block> block = BLOCKS.register(name, () -> new MenuBlock(BlockBehaviour.Properties.of(), blockEntity));
        // block.get() runs inside the item's supplier, so it resolves only when the item registry
        // creates the item, never during this static setup.
        Moditems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
        return block;
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
