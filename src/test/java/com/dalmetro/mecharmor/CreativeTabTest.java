/*
 * Checks the mod's creative tab, a modifier item's tooltip, the translations of every registered
 * modifier and the mod's config screen. All of them are read as rendered English text after the
 * mod has loaded.
 */
package com.dalmetro.mecharmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.dalmetro.mecharmor.item.ModCreativeModsTabs;
import com.dalmetro.mecharmor.item.Moditems;
import com.dalmetro.mecharmor.modifier.Modifiers;
import com.dalmetro.mecharmor.modifier.PotatoModifier;

import host.Launcher;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

class CreativeTabTest {

    @Test
    void theTabListsItsEntriesInTheCodesOrder() {
        CreativeModeTab tab = ModCreativeModsTabs.MECHARMOR_TAB.get();
        // Here the two blocks sit between the uranium ingot and the pressure chamber, unlike the
        // item registry order checked in ModLoadTest, so this pins the tab's own entry order.
        assertEquals(List.of("Iron Potato", "Gold Potato", "TNT Potato", "Big TNT Potato", "Nuclear Potato", "Water Potato",
                "Lava Potato", "Repel Potato", "Attract Potato", "Metal Magnetizer", "Uranium Ingot", "Work Bench",
                "Potion Injector Table", "Pressure Chamber", "Choke", "Potion Injector", "Quick Trigger", "Heavy Trigger",
                "Ultimate Barrel", "Cutter"), tab.getDisplayItems().stream().map(s -> s.getHoverName().getString()).toList());
        assertEquals(Moditems.iron_potato.get(), tab.getIconItem().getItem());
        assertEquals("Mech Armor", tab.getDisplayName().getString());
    }

    @Test
    void aModifierTooltipEndsWithItsDescription() {
        // An empty context, no player and the normal flag are enough to build the tooltip, and the
        // description must be its last line.
        List<Component> lines = new ItemStack(Moditems.CUTTER.get()).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL);
        assertEquals("Splits each shot into shrapnel that ignores invulnerability", lines.getLast().getString());
    }

    @Test
    void everyModifierNameAndDescriptionIsTranslated() {
        // Walks every modifier in the Modifiers registry, so a new modifier is covered without
        // editing this test.
        for (PotatoModifier modifier : Modifiers.getRegistry().values()) {
            assertNotEquals(modifier.getDisplayName().toString(), modifier.getDisplayName().getString());
            assertNotEquals(modifier.getDescription().toString(), modifier.getDescription().getString());
        }
    }

    @Test
    void theConfigScreenFactoryMakesAScreenForTheMod() throws Exception {
        // orElseThrow fails the test when the mod container registers no config screen factory.
        IConfigScreenFactory factory = Launcher.load("Dev").getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        // No parent screen is passed, and the result must be a ConfigurationScreen whose title is
        // the mod id.
        ConfigurationScreen screen = assertInstanceOf(ConfigurationScreen.class, factory.createScreen(Launcher.load("Dev"), null));
        assertEquals("mecharmor", screen.getTitle().getString());
    }
}
