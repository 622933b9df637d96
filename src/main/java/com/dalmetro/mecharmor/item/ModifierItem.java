/*
 * Makes a PotatoModifier into an item, so a stack can carry one modifier and a modifier can be
 * turned back into a stack. Each constructed item records itself in a static map keyed by its
 * modifier's id, which fromModifier reads, and the tooltip adds the modifier's description.
 */
package com.dalmetro.mecharmor.item;

import com.dalmetro.mecharmor.modifier.PotatoModifier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class ModifierItem extends Item {
    private final PotatoModifier modifier;

    /**
     * Keyed by modifier id; a later item with the same id replaces the earlier entry, and entries
     * exist only once the items' suppliers have run.
     */
    private static final Map<ResourceLocation, ModifierItem> MODIFIER_TO_ITEM = new HashMap<>();

    public ModifierItem(Properties properties, PotatoModifier modifier) {
        super(properties);
        this.modifier = modifier;
        MODIFIER_TO_ITEM.put(modifier.getId(), this);
    }

    public PotatoModifier getModifier() {
        return modifier;
    }

    /** 由 Modifier 获取对应物品实例 */
    public static ItemStack fromModifier(PotatoModifier modifier) {
        ModifierItem item = MODIFIER_TO_ITEM.get(modifier.getId());
        // An id with no item gives ItemStack.EMPTY rather than null; otherwise a stack of one.
        return item == null ? ItemStack.EMPTY : new ItemStack(item);
    }

   @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
       super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
       // The description is added after any lines from the base class.
       tooltipComponents.add(modifier.getDescription());
   }
}
