package com.dalmetro.mecharmor;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.dalmetro.mecharmor.modifier.ModifierHelper;
import com.dalmetro.mecharmor.modifier.Modifiers;
import com.dalmetro.mecharmor.modifier.PotatoModifier;
import com.simibubi.create.AllItems;
import com.simibubi.create.content.equipment.potatoCannon.PotatoProjectileEntity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A fresh single-player world on the loaded mod: a stone floor at y 0 and the player at the origin. */
class TestWorld {
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level);

    TestWorld() {
        // Screens and the cannon read the client's player, so it must be this world's player
        // before anything opens.
        Minecraft.getInstance().player = player;
        // The client is shared by every test, so a message left by an earlier test is cleared here
        // and message() only sees this world's.
        Minecraft.getInstance().gui.setOverlayMessage(null, false);
        // A 25 by 25 stone floor from -12 to 12. A player moved to x 20.5 is off it and out of the
        // bench's reach.
        for (int x = -12; x <= 12; x++)
            for (int z = -12; z <= 12; z++)
                level.setBlock(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState(), 3);
        // Standing on the floor at y 1, centred on block (0, 0).
        player.setPos(0.5, 1, 0.5);
    }

    /** Places the block unless it stands there, uses it with an empty hand and fills the open menu's own slots; returns the block's items. */
    Container open(Block block, ItemStack... stacks) {
        BlockPos pos = new BlockPos(2, 1, 0);
        // An existing block is kept as it is, so opening it again sees the items it already holds.
        if (!level.getBlockState(pos).is(block)) level.setBlock(pos, block.defaultBlockState(), 3);
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
        // Slot 0 of the open menu is taken to belong to the block. This fails if using the block
        // opened no menu.
        Container items = player.containerMenu.slots.get(0).container;
        // The stacks fill slots 0, 1, 2 and so on in order, so a cannon passed first lands in the
        // cannon slot.
        for (int i = 0; i < stacks.length; i++) items.setItem(i, stacks[i]);
        return items;
    }

    /** Presses the open screen's button that reads label. */
    void press(String label) {
        // The test fails if no child of the screen reads label. The cast assumes the widget found
        // is a Button.
        AbstractWidget button = Minecraft.getInstance().screen.children().stream()
                .filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow();
        ((Button) button).onPress();
    }

    String message() {
        Component message = Minecraft.getInstance().gui.overlayMessageString;
        assertNotNull(message, "no message shown");
        return message.getString();
    }

    /** A cannon fitted with the modifiers, held in the main hand. */
    ItemStack holdCannon(PotatoModifier... modifiers) {
        ItemStack cannon = new ItemStack(AllItems.POTATO_CANNON.get());
        for (PotatoModifier modifier : modifiers) ModifierHelper.installModifier(cannon, modifier);
        player.setItemInHand(InteractionHand.MAIN_HAND, cannon);
        return cannon;
    }

    static PotatoModifier modifier(String name) {
        return Modifiers.get(PotatoModifier.id(name));
    }

    /** Ammunition in the first inventory slot after the hotbar's first. */
    void giveAmmo(ItemLike item, int count) {
        player.getInventory().items.set(1, new ItemStack(item, count));
    }

    /** Fires the held cannon; returns the shot it fired, the last to join the level (split pieces join first). */
    PotatoProjectileEntity fire() {
        List<PotatoProjectileEntity> before = projectiles();
        AllItems.POTATO_CANNON.get().use(level, player, InteractionHand.MAIN_HAND);
        // The last new projectile counts as the shot. With no new projectile, for example when
        // there is no ammunition, this throws.
        return projectiles().stream().filter(p -> !before.contains(p)).reduce((first, last) -> last).orElseThrow();
    }

    List<PotatoProjectileEntity> projectiles() {
        // Only projectiles within 99 blocks of the origin are found.
        return level.getEntitiesOfClass(PotatoProjectileEntity.class, new AABB(-99, -99, -99, 99, 99, 99), p -> true);
    }

    Zombie zombie(double x, double z) {
        Zombie zombie = new Zombie(level);
        // At y 1 it stands on the floor.
        zombie.setPos(x, 1, z);
        level.addFreshEntity(zombie);
        return zombie;
    }

    void tick(int ticks) {
        // The supplier always answers true, so no tick is cut short for lack of time.
        for (int i = 0; i < ticks; i++) level.tick(() -> true);
    }
}
