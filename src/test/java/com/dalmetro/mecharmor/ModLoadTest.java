/*
 * Checks what loading the mod leaves behind: its entries in the item, block, block entity type,
 * menu and creative tab registries, and its serverbound payload ids, each in registration order.
 * It also checks that every menu type has a screen and that Mixin changed the three patched
 * classes.
 */
package com.dalmetro.mecharmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.content.equipment.potatoCannon.PotatoCannonItem;
import com.simibubi.create.content.equipment.potatoCannon.PotatoProjectileEntity;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import org.junit.jupiter.api.Test;

class ModLoadTest {
    /**
     * Keeps only ids in the mecharmor namespace and returns their paths in the order the registry
     * iterates them.
     */
    private static List<String> ids(Iterable<ResourceLocation> ids) {
        return java.util.stream.StreamSupport.stream(ids.spliterator(), false)
                .filter(id -> id.getNamespace().equals("mecharmor")).map(ResourceLocation::getPath).toList();
    }

    @Test
    void theStartRegistersEverythingAndWeavesTheMixins() {
        // The block items that ModBlocks adds come after all of Moditems' own items.
        assertEquals(List.of("iron_potato", "gold_potato", "tnt_potato", "big_tnt_potato", "nuclear_potato", "water_potato",
                "lava_potato", "repel_potato", "attract_potato", "metal_megnetizer", "uranium_ingot", "pressure_chamber", "choke",
                "potion_injector", "quick_trigger", "heavy_trigger", "ultimate_barrel", "cutter", "work_bench",
                "potion_injector_table"), ids(BuiltInRegistries.ITEM.keySet()));
        List<String> blocks = List.of("work_bench", "potion_injector_table");
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU)) {
            assertEquals(blocks, ids(registry.keySet()));
        }
        assertEquals(List.of("mecharmor_tab"), ids(BuiltInRegistries.CREATIVE_MODE_TAB.keySet()));
        assertEquals(List.of("workbench_action", "potion_table_action"), ids(NetworkRegistry.serverboundIds()));
        // Walks every menu type, not only the mod's, so any menu without a registered screen
        // factory fails the test.
        for (ResourceLocation menu : BuiltInRegistries.MENU.keySet()) {
            assertTrue(MenuScreens.getScreenFactory(BuiltInRegistries.MENU.get(menu), null, 0, Component.empty()).isPresent(), menu + " has no screen");
        }
        for (Class<?> target : List.of(LivingEntity.class, PotatoCannonItem.class, PotatoProjectileEntity.class)) {
            // A declared method whose name contains mecharmor$ is taken as proof that the class
            // was woven.
            assertTrue(Arrays.stream(target.getDeclaredMethods()).anyMatch(m -> m.getName().contains("mecharmor$")), target + " is not woven");
        }
    }
}
