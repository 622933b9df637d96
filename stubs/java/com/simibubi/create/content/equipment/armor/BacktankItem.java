// Stand-in for Create's BacktankItem: worn on the chest, holds air.
package com.simibubi.create.content.equipment.armor;

import net.minecraft.world.item.Item;

/**
 * A plain item here. Create's backtank is an armor item.
 */
public class BacktankItem extends Item {
    public BacktankItem(Item.Properties properties) {
        super(properties);
    }
}
