// Stand-in for Minecraft's Items: the vanilla items this mod and its tests use.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item POTATO = register("potato", new Item(new Item.Properties()));
    /**
     * Only the stack size is set; in Minecraft a potion also carries empty potion contents by
     * default.
     */
    public static final Item POTION = register("potion", new Item(new Item.Properties().stacksTo(1)));

    private Items() {}

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
