/*
 * Drives the potion injector table through its screen. Items are placed on a table, buttons are
 * pressed by their English labels, and the test checks the injector's stored effects, the potion
 * slots and the overlay message. It also covers refusals and the return of potions when the screen
 * closes or the table breaks. In the returned container, slot 0 holds the injector and the slots
 * after it hold potions.
 */
package com.dalmetro.mecharmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetro.mecharmor.block.ModBlocks;
import com.dalmetro.mecharmor.item.Moditems;
import com.dalmetro.mecharmor.menu.PotionHelper;
import com.dalmetro.mecharmor.modifier.ModifierHelper;
import com.dalmetro.mecharmor.screen.PotionInjectorTableScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class PotionTableTest {
    private final TestWorld world = new TestWorld();

    private Container openTable(ItemStack... items) {
        // The returned container shows the table's slots after each action.
        return world.open(ModBlocks.potion_injector_table.get(), items);
    }

    private static ItemStack potion(MobEffectInstance effect) {
        return PotionHelper.makePotionItem(List.of(effect));
    }

    private static String describe(List<MobEffectInstance> effects) {
        // Reduces each effect to its effect, duration and amplifier, so two lists compare by those
        // values and print readably when they differ.
        return effects.stream().map(e -> e.getEffect().value() + "/" + e.getDuration() + "/" + e.getAmplifier()).toList().toString();
    }

    @Test
    void injectAndClearFromTheScreen() {
        ItemStack injector = new ItemStack(Moditems.POTION_INJECTOR.get());
        MobEffectInstance poison = new MobEffectInstance(MobEffects.POISON, 200, 1);
        MobEffectInstance speed = new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 600, 0);
        Container items = openTable(injector, potion(poison), potion(speed));
        assertInstanceOf(PotionInjectorTableScreen.class, Minecraft.getInstance().screen);

        world.press("Inject");
        // Both potions' effects land in the injector in slot order, poison then speed.
        assertEquals(describe(List.of(poison, speed)), describe(ModifierHelper.getPotionEffects(injector)));
        assertTrue(items.getItem(1).isEmpty() && items.getItem(2).isEmpty());
        assertEquals("Potions injected", world.message());

        world.press("Clear");
        assertTrue(ModifierHelper.getPotionEffects(injector).isEmpty());
        // Clearing splits the two stored effects back into one potion each, in slots 1 and 2 in
        // injection order, and slot 3 stays empty.
        assertEquals(describe(List.of(poison)), describe(ModifierHelper.getEffectsFromPotion(items.getItem(1))));
        assertEquals(describe(List.of(speed)), describe(ModifierHelper.getEffectsFromPotion(items.getItem(2))));
        assertTrue(items.getItem(3).isEmpty());
        assertEquals("Potions cleared", world.message());
    }

    @Test
    void aFullInjectorRefusesMorePotions() {
        ItemStack injector = new ItemStack(Moditems.POTION_INJECTOR.get());
        List<MobEffectInstance> three = List.of(new MobEffectInstance(MobEffects.POISON, 100, 0),
                new MobEffectInstance(MobEffects.WEAKNESS, 100, 0), new MobEffectInstance(MobEffects.REGENERATION, 100, 0));
        // With three effects already stored, the injector refuses a fourth and keeps the three
        // unchanged.
        ModifierHelper.injectPotionEffects(injector, three);
        openTable(injector, potion(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 100, 0)));
        world.press("Inject");
        assertEquals("The potion injector is full", world.message());
        assertEquals(describe(three), describe(ModifierHelper.getPotionEffects(injector)));
    }

    @Test
    void bothActionsNeedThePotionInjector() {
        // A choke sits in slot 0 where the injector should be.
        openTable(new ItemStack(Moditems.CHOKE.get()), potion(new MobEffectInstance(MobEffects.POISON, 100, 0)));
        for (String button : List.of("Inject", "Clear")) {
            // Clearing the overlay first makes sure the message read comes from this press and not
            // from the previous one.
            Minecraft.getInstance().gui.setOverlayMessage(null, false);
            world.press(button);
            assertEquals("Put a potion injector in the top slot", world.message());
        }
    }

    @Test
    void potionsGoBackToThePlayerOnClose() {
        ItemStack injector = new ItemStack(Moditems.POTION_INJECTOR.get());
        Container items = openTable(injector, ItemStack.EMPTY, potion(new MobEffectInstance(MobEffects.POISON, 100, 0)));
        // The potion in slot 2 goes to the player's first inventory slot, while the injector, the
        // very same stack object, stays in slot 0.
        Minecraft.getInstance().screen.onClose();
        assertTrue(world.player.getInventory().items.get(0).has(net.minecraft.core.component.DataComponents.POTION_CONTENTS));
        assertTrue(items.getItem(2).isEmpty());
        assertTrue(items.getItem(0) == injector, "the injector stays on the table");
    }

    @Test
    void theTableClosesWhenItIsBroken() {
        openTable(new ItemStack(Moditems.POTION_INJECTOR.get()), potion(new MobEffectInstance(MobEffects.POISON, 100, 0)));
        // (2, 1, 0) is where the table stands. Removing it makes the menu's validity check fail on
        // the next player tick, which closes the menu and returns the potion.
        world.level.setBlock(new BlockPos(2, 1, 0), Blocks.AIR.defaultBlockState(), 3);
        world.player.tick();
        assertNull(world.player.containerMenu);
        assertTrue(world.player.getInventory().items.get(0).has(DataComponents.POTION_CONTENTS));
    }
}
