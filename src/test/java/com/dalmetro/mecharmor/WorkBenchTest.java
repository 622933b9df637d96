/*
 * Tests the work bench in a fresh TestWorld through its screen buttons, its menu and a network
 * packet, checking which modifiers end up on a potato cannon and where the modifier items go. Each
 * test fills the bench's slots with openBench, slot 0 for the cannon and the next slots for
 * modifier items, then reads back the installed IDs, the slot contents and the overlay message.
 * JUnit builds a new instance for each test, so every test gets its own world and an unfitted
 * cannon.
 */
package com.dalmetro.mecharmor;

import static com.dalmetro.mecharmor.TestWorld.modifier;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetro.mecharmor.block.ModBlocks;
import com.dalmetro.mecharmor.item.Moditems;
import com.dalmetro.mecharmor.menu.WorkBenchMenu;
import com.dalmetro.mecharmor.modifier.ModifierHelper;
import com.dalmetro.mecharmor.modifier.PotatoModifier;
import com.dalmetro.mecharmor.network.WorkBenchActionPacket;
import com.dalmetro.mecharmor.screen.WorkBenchScreen;
import com.simibubi.create.AllItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class WorkBenchTest {
    private final TestWorld world = new TestWorld();
    /**
     * The tests put this exact object into the bench, so installed() sees whatever the bench did
     * to it.
     */
    private final ItemStack cannon = new ItemStack(AllItems.POTATO_CANNON.get());

    private Container openBench(ItemStack... stacks) {
        return world.open(ModBlocks.work_bench.get(), stacks);
    }

    /**
     * Looks the item up under the modifier's own ID, so the modifier items must be registered
     * under the modifiers' names.
     */
    private static ItemStack item(String modifier) {
        return new ItemStack(BuiltInRegistries.ITEM.get(PotatoModifier.id(modifier)));
    }

    /**
     * Returned in the order ModifierHelper reports them; the Install test expects slot order,
     * choke from slot 1 before cutter from slot 2.
     */
    private List<String> installed() {
        return ModifierHelper.getModifiers(cannon).stream().map(m -> m.getId().getPath()).toList();
    }

    @Test
    void installAndUninstallFromTheScreen() {
        Container items = openBench(cannon, item("choke"), item("cutter"));
        assertInstanceOf(WorkBenchScreen.class, Minecraft.getInstance().screen);

        world.press("Install");
        assertEquals(List.of("choke", "cutter"), installed());
        assertEquals("Modifiers installed", world.message());
        assertTrue(items.getItem(1).isEmpty() && items.getItem(2).isEmpty());

        world.press("Uninstall");
        assertEquals(List.of(), installed());
        assertTrue(items.getItem(1).is(Moditems.CHOKE.get()) && items.getItem(2).is(Moditems.CUTTER.get()));

        // Closing returns the loose modifier items to the first free player slots, 0 and then 1,
        // but leaves the cannon in the bench as the same object.
        Minecraft.getInstance().screen.onClose();
        assertTrue(world.player.getInventory().items.get(0).is(Moditems.CHOKE.get()));
        assertTrue(world.player.getInventory().items.get(1).is(Moditems.CUTTER.get()));
        assertTrue(items.getItem(1).isEmpty());
        assertSame(cannon, items.getItem(0));
    }

    @Test
    void reopeningShowsTheFittedModifiersWithoutHandingOutCopies() {
        ModifierHelper.installModifier(cannon, modifier("choke"));
        openBench(cannon);
        // The bench is already placed, so this open only uses it again and sets no slot; slot 1
        // then shows the choke fitted on the cannon.
        Container items = openBench();
        assertTrue(items.getItem(1).is(Moditems.CHOKE.get()));
        Minecraft.getInstance().screen.onClose();
        // The shown choke is not a real item: closing gives the player nothing, and the cannon
        // keeps it.
        assertTrue(world.player.getInventory().items.get(0).isEmpty());
        assertEquals(List.of("choke"), installed());
    }

    @Test
    void theBenchClosesWhenThePlayerWalksAway() {
        openBench(cannon, item("choke"));
        world.player.tick();
        assertInstanceOf(WorkBenchMenu.class, world.player.containerMenu);
        // Twenty blocks from the bench at x 2, so the next tick closes the menu and returns the
        // choke to the player's slot 0.
        world.player.setPos(20.5, 1, 0.5);
        world.player.tick();
        assertNull(world.player.containerMenu);
        assertTrue(world.player.getInventory().items.get(0).is(Moditems.CHOKE.get()));
    }

    @Test
    void exclusivePairsAreRefusedWhenNothingElseInstalls() {
        for (List<String> pair : List.of(List.of("quick_trigger", "heavy_trigger"), List.of("cutter", "ultimate_barrel"))) {
            // Resets between passes: this does nothing on the first pass, and on the second it
            // removes quick_trigger so only cutter is fitted.
            ModifierHelper.removeModifier(cannon, modifier("quick_trigger"));
            ModifierHelper.installModifier(cannon, modifier(pair.get(0)));
            Container items = openBench(cannon, item(pair.get(1)));
            world.press("Install");
            assertEquals("These modifiers cannot be installed together", world.message());
            assertEquals(List.of(pair.get(0)), installed());
            assertTrue(items.getItem(1).is(BuiltInRegistries.ITEM.get(PotatoModifier.id(pair.get(1)))), "the refused item stays");
        }
    }

    @Test
    void installNeedsACannon() {
        openBench(ItemStack.EMPTY, item("choke"));
        world.press("Install");
        assertEquals("Put a potato cannon in the first slot", world.message());
    }

    @Test
    void potionInjectorEffectsMoveWithTheModifier() {
        ItemStack injector = item("potion_injector");
        // Poison for 200 ticks at amplifier 1, which must come back unchanged after the round trip
        // through the cannon.
        ModifierHelper.injectPotionEffects(injector, List.of(new MobEffectInstance(MobEffects.POISON, 200, 1)));
        Container items = openBench(cannon, injector);

        world.press("Install");
        assertEquals(MobEffects.POISON, ModifierHelper.getPotionEffects(cannon).get(0).getEffect());

        world.press("Uninstall");
        assertTrue(ModifierHelper.getPotionEffects(cannon).isEmpty());
        MobEffectInstance back = ModifierHelper.getPotionEffects(items.getItem(1)).get(0);
        assertEquals(List.of(MobEffects.POISON, 200, 1), List.of(back.getEffect(), back.getDuration(), back.getAmplifier()));
    }

    @Test
    void aPacketIsIgnoredWhenNoWorkBenchIsOpen() {
        Container items = openBench(cannon, item("choke"));
        // With no open menu the packet has no bench to act on, while the container still holds the
        // choke it would have installed.
        world.player.containerMenu = null;
        PacketDistributor.sendToServer(new WorkBenchActionPacket(WorkBenchActionPacket.Action.INSTALL));
        assertEquals(List.of(), installed());
        assertTrue(items.getItem(1).is(Moditems.CHOKE.get()));
    }

    @Test
    void shiftClickMovesAModifierItemIntoAModifierSlot() {
        Container items = openBench();
        // Slot 9 is the first main slot above the hotbar; the test expects menu slot 7, right
        // after the bench's own slots, to map to it.
        world.player.getInventory().items.set(9, item("choke"));
        int firstPlayerSlot = 7;
        assertTrue(world.player.containerMenu.quickMoveStack(world.player, firstPlayerSlot).is(Moditems.CHOKE.get()));
        assertTrue(items.getItem(0).isEmpty(), "the cannon slot refuses it");
        assertTrue(items.getItem(1).is(Moditems.CHOKE.get()));
        assertTrue(world.player.getInventory().items.get(9).isEmpty());
    }
}
