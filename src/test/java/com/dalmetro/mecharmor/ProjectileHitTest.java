/*
 * Fires one special potato at a zombie or at the ground, ticks the world a few times and checks
 * what the hit did to mobs, blocks and other projectiles. Where a map or list drives a loop, each
 * entry gets its own fresh TestWorld.
 */
package com.dalmetro.mecharmor;

import static com.dalmetro.mecharmor.TestWorld.modifier;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetro.mecharmor.item.Moditems;
import com.dalmetro.mecharmor.modifier.ModifierHelper;
import com.simibubi.create.AllEntityTypes;
import com.simibubi.create.content.equipment.potatoCannon.PotatoProjectileEntity;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** The player stands at (0.5, 1, 0.5) looking along +z; a mob stands on the stone 5 blocks ahead. */
class ProjectileHitTest {

    @Test
    void aTntPotatoExplodesAtTheMobAndLeavesTheBlocks() {
        TestWorld world = new TestWorld();
        Zombie zombie = world.zombie(0.5, 5.5);
        PotatoProjectileEntity bystander = AllEntityTypes.POTATO_PROJECTILE.create(world.level);
        // The bystander sits one block beside and above the mob, so an unset hurt flag shows the
        // explosion skipped it.
        bystander.setPos(1.5, 2.5, 5.5);
        world.level.addFreshEntity(bystander);
        world.giveAmmo(Moditems.TNT_POTATO.get(), 1);
        world.holdCannon();
        world.fire();
        world.tick(5);
        assertTrue(zombie.getHealth() < 20F);
        assertFalse(bystander.hurtMarked, "the blast spares other potato projectiles");
        // The stone under the mob survives a plain TNT potato.
        assertFalse(world.level.isEmptyBlock(new BlockPos(0, 0, 5)));
    }

    @Test
    void bigTntAndNuclearPotatoesBreakBlocksWithinTheirRadius() {
        for (Map.Entry<Item, Boolean> potato : Map.of(Moditems.BIG_TNT_POTATO.get(), false, Moditems.NUCLEAR_POTATO.get(), true).entrySet()) {
            TestWorld world = new TestWorld();
            world.zombie(0.5, 5.5);
            world.giveAmmo(potato.getKey(), 1);
            world.holdCannon();
            world.fire();
            world.tick(5);
            assertTrue(world.level.isEmptyBlock(new BlockPos(0, 0, 5)), "stone under the mob");
            // (12, 0, -12) lies about 21 blocks across from the mob at (0.5, 5.5), since the
            // square root of 11.5² + 17.5² is about 20.9. Only the nuclear potato reaches it.
            assertEquals(potato.getValue(), world.level.isEmptyBlock(new BlockPos(12, 0, -12)), "stone 20 blocks away");
        }
    }

    @Test
    void waterAndLavaPotatoesFillTheSpaceAboveTheSurfaceHit() {
        for (Map.Entry<Item, Block> potato : Map.of(Moditems.WATER_POTATO.get(), Blocks.WATER, Moditems.LAVA_POTATO.get(), Blocks.LAVA).entrySet()) {
            TestWorld world = new TestWorld();
            // Pitch 90 aims straight down, so the shot hits the stone at (0, 0, 0) under the
            // player, and the liquid fills the block the player stands in.
            world.player.setXRot(90);
            world.giveAmmo(potato.getKey(), 1);
            world.holdCannon();
            world.fire();
            world.tick(3);
            assertTrue(world.level.getBlockState(new BlockPos(0, 1, 0)).is(potato.getValue()));
            assertTrue(world.level.getBlockState(new BlockPos(0, 0, 0)).is(Blocks.STONE));
        }
    }

    @Test
    void magnetPotatoesPushOrPullMobsWithinTenBlocks() {
        for (boolean attract : List.of(false, true)) {
            TestWorld world = new TestWorld();
            Zombie near = world.zombie(3.5, 0.5);
            // The far zombie is about 10.6 blocks from (0.5, 0.5), where the shot lands, just past
            // ten, so its motion stays zero. The near one is 3 blocks away along +x.
            Zombie far = world.zombie(8.0, 8.0);
            world.player.setXRot(90);
            world.giveAmmo(attract ? Moditems.ATTRACT_POTATO.get() : Moditems.REPEL_POTATO.get(), 1);
            world.holdCannon();
            world.fire();
            world.tick(3);
            // A pull gives the near zombie negative x velocity, back toward the hit, and a push
            // gives positive. hurtMarked shows the new motion was flagged.
            assertEquals(attract, near.getDeltaMovement().x < 0, "pulled toward the hit, or pushed away");
            assertTrue(near.getDeltaMovement().x != 0 && near.hurtMarked);
            assertEquals(0, far.getDeltaMovement().length());
        }
    }

    @Test
    void onlyQuickTriggerShotsLandASecondHitInsideTheInvulnerabilityWindow() {
        for (boolean quick : List.of(false, true)) {
            TestWorld world = new TestWorld();
            Zombie zombie = world.zombie(0.5, 5.5);
            world.giveAmmo(Items.POTATO, 2);
            if (quick) world.holdCannon(modifier("quick_trigger"));
            else world.holdCannon();
            world.fire();
            world.tick(4);
            world.fire();
            world.tick(4);
            // Each plain potato takes 5 health here. Without the quick trigger, the second shot 4
            // ticks later lands inside the invulnerability window and does nothing, leaving 15;
            // with it both hits count, leaving 10.
            assertEquals(quick ? 10F : 15F, zombie.getHealth());
        }
    }

    @Test
    void cutterShrapnelCarriesThePoisonAndHitsMoreThanOnce() {
        TestWorld world = new TestWorld();
        Zombie zombie = world.zombie(0.5, 5.5);
        world.giveAmmo(Items.POTATO, 1);
        ItemStack cannon = world.holdCannon(modifier("choke"), modifier("cutter"), modifier("potion_injector"));
        ModifierHelper.injectPotionEffects(cannon, List.of(new MobEffectInstance(MobEffects.POISON, 100, 0)));
        world.fire();
        world.tick(5);
        assertTrue(zombie.hasEffect(MobEffects.POISON));
        // 20 - 2 × 5 × 1.4 = 6 is the health left after two pieces of 5 × 1.4 each, so reaching it
        // means at least two pieces hit.
        assertTrue(zombie.getHealth() <= 20F - 2 * 5 * 1.4F, "more than one piece hit");
    }
}
