// Stand-in for Create's BacktankUtil: the worn backtanks with air, and spending it.
package com.simibubi.create.content.equipment.armor;

import java.util.ArrayList;
import java.util.List;

import com.simibubi.create.AllDataComponents;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class BacktankUtil {
    public static int getAir(ItemStack backtank) {
        return backtank.getOrDefault(AllDataComponents.BACKTANK_AIR, 0);
    }

    public static List<ItemStack> getAllWithAir(LivingEntity entity) {
        List<ItemStack> backtanks = new ArrayList<>();
        for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
            ItemStack stack = entity.getItemBySlot(slot);
            if (stack.getItem() instanceof BacktankItem && getAir(stack) > 0) backtanks.add(stack);
        }
        return backtanks;
    }

    /**
     * The entity is ignored here; Create uses it to warn a server player of low air.
     */
    public static void consumeAir(LivingEntity entity, ItemStack backtank, int i) {
        backtank.set(AllDataComponents.BACKTANK_AIR, Math.max(0, getAir(backtank) - i));
    }
}
