/*
 * Registers the two block entity types of the mecharmor namespace, each bound to one block from
 * ModBlocks and built by a supplier only when registration fires. register must attach
 * BLOCK_ENTITIES to the mod event bus before WORK_BENCH or POTION_INJECTOR_TABLE can be resolved
 * with get().
 */
package com.dalmetro.mecharmor.block;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "mecharmor");

    /**
     * The supplier runs at registration time, so ModBlocks.work_bench must already be registered
     * by then; this type is valid only on that one block.
     */
    public static final Supplier<BlockEntityType<WorkBenchBlockEntity>> WORK_BENCH =
            BLOCK_ENTITIES.register("work_bench",
                    () -> BlockEntityType.Builder.of(
                            WorkBenchBlockEntity::new,
                            ModBlocks.work_bench.get()
                    ).build(null));
    public static final Supplier<BlockEntityType<PotionInjectorTableBlockEntity>> POTION_INJECTOR_TABLE =
            BLOCK_ENTITIES.register("potion_injector_table",
                    () -> BlockEntityType.Builder.of(
                            PotionInjectorTableBlockEntity::new,
                            ModBlocks.potion_injector_table.get()
                    ).build(null));
    /**
     * Without this call neither supplier ever runs and both fields stay unresolved.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
