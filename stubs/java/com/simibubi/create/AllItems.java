// Stand-in for Create's AllItems: the potato cannon and the copper backtank, registered as in the game.
package com.simibubi.create;

import com.simibubi.create.content.equipment.armor.BacktankItem;
import com.simibubi.create.content.equipment.potatoCannon.PotatoCannonItem;
import com.tterrag.registrate.util.entry.ItemEntry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class AllItems {
    public static final ItemEntry<PotatoCannonItem> POTATO_CANNON =
            register("potato_cannon", new PotatoCannonItem(new Item.Properties().stacksTo(1)));
    public static final ItemEntry<BacktankItem> COPPER_BACKTANK =
            register("copper_backtank", new BacktankItem(new Item.Properties().stacksTo(1)));

    private static <T extends Item> ItemEntry<T> register(String name, T item) {
        return new ItemEntry<>(Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("create", name), item));
    }
}
