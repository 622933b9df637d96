package com.dalmetro.mecharmor;

import com.dalmetro.mecharmor.menu.ModMenus;
import com.dalmetro.mecharmor.screen.PotionInjectorTableScreen;
import com.dalmetro.mecharmor.screen.WorkBenchScreen;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = "mecharmor", dist = Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
@EventBusSubscriber(modid = "mecharmor", value = Dist.CLIENT)
public class mecharmorModClient {
    public mecharmorModClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.
        // Do not forget to add translations for your config options to the en_us.json file.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Some client setup code
        mecharmorMod.LOGGER.info("HELLO FROM CLIENT SETUP");
        // This runs during client setup, so Minecraft.getInstance() already exists here and the
        // logged user name is the one the session signed in with.
        mecharmorMod.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }

    @SubscribeEvent
    static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.WORK_BENCH_MENU.get(), WorkBenchScreen::new);
        event.register(ModMenus.POTION_INJECTOR_TABLE_MENU.get(), PotionInjectorTableScreen::new);
    }
}
