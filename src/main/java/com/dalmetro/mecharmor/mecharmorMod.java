package com.dalmetro.mecharmor;

import com.dalmetro.mecharmor.block.ModBlockEntities;
import com.dalmetro.mecharmor.block.ModBlocks;
import com.dalmetro.mecharmor.item.ModCreativeModsTabs;
import com.dalmetro.mecharmor.item.Moditems;
import com.dalmetro.mecharmor.menu.ModMenus;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod("mecharmor")
public class mecharmorMod {
    public static final Logger LOGGER = LoggerFactory.getLogger(mecharmorMod.class);

    /**
     * Attaches every deferred register to the mod bus. Blocks come first, so their items and block
     * entity types can resolve them when the registries fire.
     */
    public mecharmorMod(IEventBus modEventBus, ModContainer modContainer) {
        ModBlocks.register(modEventBus);
        Moditems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        // Without this call, the two menu types never register and no screen can open.
        ModMenus.register(modEventBus);
        // The tab's register is attached here because ModCreativeModsTabs has no register method
        // of its own.
        ModCreativeModsTabs.CREATIVE_MODE_TABS.register(modEventBus);
    }
}
