/*
 * Declares the mod's two menu types in a deferred register under the mecharmor namespace and
 * attaches that register to the mod event bus. Each type's factory builds its menu through the
 * two-argument constructor, so that menu gets an empty container of its own.
 */
package com.dalmetro.mecharmor.menu;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(
            Registries.MENU, "mecharmor");

    public static final Supplier<MenuType<WorkBenchMenu>> WORK_BENCH_MENU = MENUS.register("work_bench",
            () -> new MenuType<>(
                    (containerId, playerInventory) -> new WorkBenchMenu(containerId, playerInventory),
                    FeatureFlags.VANILLA_SET));

    public static final Supplier<MenuType<PotionInjectorTableMenu>> POTION_INJECTOR_TABLE_MENU = MENUS.register("potion_injector_table",
            () -> new MenuType<>(
                    (containerId, playerInventory) -> new PotionInjectorTableMenu(containerId, playerInventory),
                    FeatureFlags.VANILLA_SET));

    /**
     * This must be called with the mod event bus before the menu suppliers are used, because
     * WORK_BENCH_MENU and POTION_INJECTOR_TABLE_MENU resolve only after this register has fired.
     */
    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}
