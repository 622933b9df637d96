/*
 * Fires the potato cannon in a TestWorld with modifier items installed and checks what each shot
 * gets: its ammo item, its extra damage multiplier read through PotatoProjectileAccessor, its
 * launch speed, the backtank air it uses and the cooldown left on the cannon. Speeds are compared
 * with an unmodified shot fired first in the same world, so only the ratio is asserted. JUnit
 * builds a fresh instance, and so a fresh world, for each test.
 */
package com.dalmetro.mecharmor;

import static com.dalmetro.mecharmor.TestWorld.modifier;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetro.mecharmor.item.Moditems;
import com.dalmetro.mecharmor.modifier.PotatoProjectileAccessor;
import com.simibubi.create.AllDataComponents;
import com.simibubi.create.AllEntityTypes;
import com.simibubi.create.AllItems;
import com.simibubi.create.content.equipment.armor.BacktankUtil;
import com.simibubi.create.content.equipment.potatoCannon.PotatoProjectileEntity;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class CannonTest {
    private final TestWorld world = new TestWorld();

    private static float mult(PotatoProjectileEntity projectile) {
        return PotatoProjectileAccessor.getAdditionalDamageMult(projectile);
    }

    private static double speed(PotatoProjectileEntity projectile) {
        return projectile.getDeltaMovement().length();
    }

    /** The cannon stays on cooldown for exactly this many ticks. */
    private void assertCooldown(int ticks) {
        ItemCooldowns cooldowns = world.player.getCooldowns();
        // Call right after a shot, with ticks at least 1. For 20, nineteen ticks must leave the
        // cannon cooling down and the twentieth must clear it, so the length is pinned exactly.
        for (int i = 1; i < ticks; i++) cooldowns.tick();
        assertTrue(cooldowns.isOnCooldown(AllItems.POTATO_CANNON.get()), "on cooldown after " + (ticks - 1) + " ticks");
        cooldowns.tick();
        assertFalse(cooldowns.isOnCooldown(AllItems.POTATO_CANNON.get()), "off cooldown after " + ticks + " ticks");
    }

    @Test
    void firingAppliesTheCannonsModifiersAndTheirCooldown() {
        world.giveAmmo(Moditems.TNT_POTATO.get(), 3);
        world.holdCannon();
        double launchSpeed = speed(world.fire());
        // 20 ticks is the cooldown with no modifiers.
        assertCooldown(20);

        world.holdCannon(modifier("heavy_trigger"), modifier("ultimate_barrel"));
        PotatoProjectileEntity shot = world.fire();
        assertTrue(shot.getItem().is(Moditems.TNT_POTATO.get()));
        // The ultimate barrel alone gives 20 (see the last test), so 120 is that 20 times the 6
        // that the heavy trigger brings.
        assertEquals(120F, mult(shot), 1e-3);
        assertEquals(20 * launchSpeed, speed(shot), 1e-6);
        // Of the three TNT potatoes in slot 1, two have been fired, so one remains.
        assertEquals(1, world.player.getInventory().items.get(1).getCount());
        assertCooldown(100);

        world.holdCannon(modifier("quick_trigger"), modifier("ultimate_barrel"));
        world.fire();
        // The quick trigger brings the cooldown down to 6 ticks with the same barrel that gave 100
        // beside the heavy trigger.
        assertCooldown(6);
    }

    @Test
    void splitModifiersRunLastWhateverTheInstallOrder() {
        world.giveAmmo(Items.POTATO, 1);
        // The cutter is installed first, yet every piece still carries the heavy trigger's and the
        // choke's effects, so the split happens after the other modifiers.
        world.holdCannon(modifier("cutter"), modifier("heavy_trigger"), modifier("choke"));
        world.fire();
        Vec3 aim = world.player.getLookAngle();
        List<PotatoProjectileEntity> shots = world.projectiles();
        assertEquals(24, shots.size());
        for (PotatoProjectileEntity piece : shots) {
            assertEquals(6F * 1.4F, mult(piece), 1e-3);
            assertTrue(piece.getPersistentData().getBoolean("mecharmor:shrapnel"));
            // The processed flag keeps the spawn hook from applying modifiers to the pieces again,
            // as the last test shows for any flagged shot.
            assertTrue(piece.getPersistentData().getBoolean("mecharmor:processed"));
            assertTrue(piece.getDeltaMovement().normalize().subtract(aim).length() < 0.1, "pieces keep the choke's narrow spread");
        }
    }

    @Test
    void pressureChamberNeedsABacktankWithAir() {
        world.giveAmmo(Items.POTATO, 3);
        world.holdCannon();
        double launchSpeed = speed(world.fire());
        world.holdCannon(modifier("pressure_chamber"));
        PotatoProjectileEntity dry = world.fire();
        // Without a backtank the chamber does nothing: the multiplier stays 1 and the speed stays
        // at baseline.
        assertEquals(1F, mult(dry));
        assertEquals(launchSpeed, speed(dry), 1e-6);

        ItemStack backtank = new ItemStack(AllItems.COPPER_BACKTANK.get());
        backtank.set(AllDataComponents.BACKTANK_AIR, 100);
        world.player.setItemSlot(EquipmentSlot.CHEST, backtank);
        PotatoProjectileEntity boosted = world.fire();
        assertEquals(8F, mult(boosted), 1e-3);
        assertEquals(10 * launchSpeed, speed(boosted), 1e-6);
        // One boosted shot takes 5 of the 100 air.
        assertEquals(95, BacktankUtil.getAir(backtank));
    }

    @Test
    void theSpawnHookSkipsProcessedShotsAndShootersWithoutACannon() {
        ItemStack cannon = world.holdCannon(modifier("ultimate_barrel"));
        PotatoProjectileEntity processed = AllEntityTypes.POTATO_PROJECTILE.create(world.level);
        processed.setOwner(world.player);
        // Flagged as processed, this projectile is left alone even though its owner holds a cannon
        // with the ultimate barrel.
        processed.getPersistentData().putBoolean("mecharmor:processed", true);
        world.level.addFreshEntity(processed);
        assertEquals(1F, mult(processed));

        world.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        PotatoProjectileEntity unarmed = AllEntityTypes.POTATO_PROJECTILE.create(world.level);
        unarmed.setOwner(world.player);
        world.level.addFreshEntity(unarmed);
        assertEquals(1F, mult(unarmed));

        // The same cannon is still found in the off hand and gives the barrel's 20.
        world.player.setItemInHand(InteractionHand.OFF_HAND, cannon);
        PotatoProjectileEntity offhand = AllEntityTypes.POTATO_PROJECTILE.create(world.level);
        offhand.setOwner(world.player);
        world.level.addFreshEntity(offhand);
        assertEquals(20F, mult(offhand), 1e-3);
    }
}
