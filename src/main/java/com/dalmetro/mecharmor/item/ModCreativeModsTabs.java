/*
 * Registers one creative mode tab, mecharmor_tab, on a deferred register under the mecharmor
 * namespace. The tab shows the iron potato as its icon, takes its title from a translation key and
 * lists the mod's items and the two blocks from ModBlocks. Unlike Moditems, this class offers no
 * method to attach CREATIVE_MODE_TABS to an event bus.
 */
package com.dalmetro.mecharmor.item;

import com.dalmetro.mecharmor.block.ModBlocks;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModsTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "mecharmor");

    public static final Supplier<CreativeModeTab> MECHARMOR_TAB = CREATIVE_MODE_TABS.register("mecharmor_tab",
            () -> CreativeModeTab.builder()
                    .icon(()-> new ItemStack(Moditems.iron_potato.get()))
                    .title(Component.translatable("itemGroup.mecharmor"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // Entries appear in the tab in the order accepted here; a newly registered
                        // item shows up in the tab only once it is added to this list.
                        output.accept(Moditems.iron_potato.get());
                        output.accept(Moditems.gold_potato.get());
                        output.accept(Moditems.TNT_POTATO.get());
                        output.accept(Moditems.BIG_TNT_POTATO.get());
                        output.accept(Moditems.NUCLEAR_POTATO.get());
                        output.accept(Moditems.WATER_POTATO.get());
                        output.accept(Moditems.LAVA_POTATO.get());
                        output.accept(Moditems.REPEL_POTATO.get());
                        output.accept(Moditems.ATTRACT_POTATO.get());
                        output.accept(Moditems.METAL_MAGNETIZER.get());
                        output.accept(Moditems.URANIUM_INGOT.get());
                        // Blocks are passed as ItemLike, so the tab shows their item form; each
                        // needs a registered block item.
                        output.accept(ModBlocks.work_bench.get());
                        output.accept(ModBlocks.potion_injector_table.get());

                        // Each modifier item below is a single ULTIMATE-tier ModifierItem from
                        // Moditems.
                        output.accept(Moditems.PRESSURE_CHAMBER.get());
                        output.accept(Moditems.CHOKE.get());
                        output.accept(Moditems.POTION_INJECTOR.get());
                        output.accept(Moditems.QUICK_TRIGGER.get());
                        output.accept(Moditems.HEAVY_TRIGGER.get());
                        output.accept(Moditems.ULTIMATE_BARREL.get());
                        output.accept(Moditems.CUTTER.get());
                    })
                    .build());

}
