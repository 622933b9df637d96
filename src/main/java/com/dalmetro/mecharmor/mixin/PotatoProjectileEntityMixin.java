/*
 * Adds server-side hit behaviour to Create potato projectiles. Both hit entry points run before
 * the original method and pass the hit location to handleHitEffect, which picks at most one effect
 * from the projectile's item: an explosion, a fluid block, or a horizontal magnetic push on nearby
 * living entities. Entity hits also decode potion effects stored in the projectile's persistent
 * data and apply them to the struck entity.
 */
package com.dalmetro.mecharmor.mixin;

import com.simibubi.create.content.equipment.potatoCannon.PotatoProjectileEntity;
import com.dalmetro.mecharmor.item.Moditems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to PotatoProjectileEntity — 特殊土豆的命中效果与药水效果由此类统一处理。
 * 使用 @Inject 拦截各个入口，从 projectile.getItem() 取原物品判断。
 *
 * 涵盖的步骤：
 * 1. onHitEntity  → handleHitEffect（含磁力/爆炸/水/岩浆）+ 药水效果命中注入
 * 2. onHitBlock   → handleHitEffect（含磁力/爆炸/水/岩浆）
 */
@Mixin(PotatoProjectileEntity.class)
public class PotatoProjectileEntityMixin {

    private static final float TNT_EXPLOSION_RADIUS = 2.5f;
    private static final float BIG_TNT_EXPLOSION_RADIUS = 10.0f;
    private static final float NUCLEAR_EXPLOSION_RADIUS = 64.0f;

    /**
     * MAGNET_RADIUS bounds both the entity search and the distance falloff; MAGNET_FORCE is the
     * push at the centre, fading linearly to zero at the radius.
     */
    private static final double MAGNET_RADIUS = 10.0;
    private static final double MAGNET_FORCE = 5.0;

    // ==================== HEAD: 命中实体 → 命中效果 + 药水效果（磁力/爆炸/水/岩浆） ====================
    @Inject(method = "onHitEntity", at = @At("HEAD"))
    private void mecharmor$effectOnHitEntity(EntityHitResult result, CallbackInfo ci) {
        PotatoProjectileEntity self = (PotatoProjectileEntity) (Object) this;
        // The client-side copy of the projectile returns here, so explosions, block changes and
        // effects happen once, on the server.
        if (!(self.level() instanceof ServerLevel serverLevel)) return;

        handleHitEffect(serverLevel, self, result.getLocation());
        applyPotionEffects(self, result);
    }

    // ==================== HEAD: 命中方块 → 命中效果（磁力/爆炸/水/岩浆） ====================
    @Inject(method = "onHitBlock", at = @At("HEAD"))
    private void mecharmor$effectOnHitBlock(BlockHitResult result, CallbackInfo ci) {
        PotatoProjectileEntity self = (PotatoProjectileEntity) (Object) this;
        if (!(self.level() instanceof ServerLevel serverLevel)) return;

        handleHitEffect(serverLevel, self, result.getLocation());
    }

    /**
     * 命中效果统一处理：按土豆种类触发爆炸、放置流体或磁力脉冲。
     */
    private static void handleHitEffect(ServerLevel level, PotatoProjectileEntity projectile, Vec3 pos) {
        // Branches are checked in this order and only the first matching item fires, so a
        // projectile triggers one effect at most; other items do nothing here.
        if (projectile.getItem().is(Moditems.TNT_POTATO.get())) {
            // NONE leaves blocks intact for the small TNT potato, while the big and nuclear
            // variants use BLOCK and can break terrain.
            explodeWithCalc(level, projectile, pos, TNT_EXPLOSION_RADIUS, Level.ExplosionInteraction.NONE);
        } else if (projectile.getItem().is(Moditems.BIG_TNT_POTATO.get())) {
            explodeWithCalc(level, projectile, pos, BIG_TNT_EXPLOSION_RADIUS, Level.ExplosionInteraction.BLOCK);
        } else if (projectile.getItem().is(Moditems.NUCLEAR_POTATO.get())) {
            explodeWithCalc(level, projectile, pos, NUCLEAR_EXPLOSION_RADIUS, Level.ExplosionInteraction.BLOCK);
        } else if (projectile.getItem().is(Moditems.WATER_POTATO.get())) {
            placeFluid(level, pos, Blocks.WATER.defaultBlockState());
        } else if (projectile.getItem().is(Moditems.LAVA_POTATO.get())) {
            placeFluid(level, pos, Blocks.LAVA.defaultBlockState());
        } else if (projectile.getItem().is(Moditems.REPEL_POTATO.get())) {
            magnetPulse(level, pos, false);
        } else if (projectile.getItem().is(Moditems.ATTRACT_POTATO.get())) {
            magnetPulse(level, pos, true);
        }
    }

    // ==================== 爆炸（自定义 calc：跳过其他土豆伤害） ====================
    /**
     * 自定义 ExplosionDamageCalculator: 对实体伤害时跳过 PotatoProjectileEntity。
     */
    private static void explodeWithCalc(ServerLevel level, PotatoProjectileEntity exploder, Vec3 pos, float radius, Level.ExplosionInteraction interaction) {
        // The calculator only filters entity damage: potato projectiles inside the blast are not
        // hurt, and every other entity uses the default check.
        ExplosionDamageCalculator calc = new ExplosionDamageCalculator() {
            @Override
            public boolean shouldDamageEntity(Explosion explosion, Entity entity) {
                if (entity instanceof PotatoProjectileEntity) return false;
                return super.shouldDamageEntity(explosion, entity);
            }
        };
        // The projectile is the direct source and its owner the attacker, so damage is credited to
        // the shooter.
        DamageSource source = level.damageSources().explosion(exploder, exploder.getOwner());
        level.explode(exploder, source, calc, pos.x, pos.y, pos.z, radius, false, interaction);
    }

    // ==================== 水 / 岩浆 ====================
    private static void placeFluid(ServerLevel level, Vec3 pos, BlockState fluid) {
        // Starting half a block below the hit point, the loop walks down through empty cells until
        // it meets a non-empty block or the minimum build height, then steps back up one. For
        // example, a hit at y 70.3 over ground at y 64 descends from 69 to 64 and places the fluid
        // at 65.
        BlockPos blockPos = BlockPos.containing(pos.x, pos.y - 0.5, pos.z);
        while (blockPos.getY() > level.getMinBuildHeight() && level.isEmptyBlock(blockPos)) {
            blockPos = blockPos.below();
        }
        blockPos = blockPos.above();
        // If the starting cell was already occupied, the loop never runs and the cell above it is
        // tried instead; an occupied target cell gets nothing.
        if (level.isEmptyBlock(blockPos)) {
            // UPDATE_ALL updates neighbours and sends the change to clients.
            level.setBlock(blockPos, fluid, Block.UPDATE_ALL);
        }
    }

    // ==================== 磁力弹 ====================
    private static void magnetPulse(ServerLevel level, Vec3 center, boolean attract) {
        // 多环扩散粒子效果（3 环，每环 16 个）
        int rings = 3;
        // Three rings of radius 1, 2 and 3 blocks, each with 16 sparks spaced 22.5 degrees apart,
        // drawn slightly above the impact height.
        int perRing = 16;
        for (int r = 0; r < rings; r++) {
            double ringRadius = 1.0 + r;
            for (int i = 0; i < perRing; i++) {
                double angle = 2.0 * Math.PI * i / perRing;
                double px = center.x + ringRadius * Math.cos(angle);
                double pz = center.z + ringRadius * Math.sin(angle);
                level.sendParticles(ParticleTypes.ELECTRIC_SPARK, px, center.y + 0.2, pz, 1, 0, 0, 0, 0.02);
            }
        }
        // The box is a cube, but the distance check below trims entities to a horizontal circle.
        AABB box = new AABB(
                center.x - MAGNET_RADIUS, center.y - MAGNET_RADIUS, center.z - MAGNET_RADIUS,
                center.x + MAGNET_RADIUS, center.y + MAGNET_RADIUS, center.z + MAGNET_RADIUS
        );
        for (Entity entity : level.getEntitiesOfClass(LivingEntity.class, box, Entity::isAlive)) {
            if (entity instanceof PotatoProjectileEntity) continue;
            Vec3 entityPos = entity.position();
            // The vertical difference is dropped, so entities above or below the centre are pushed
            // sideways only.
            Vec3 dir = new Vec3(entityPos.x - center.x, 0, entityPos.z - center.z);
            double dist = dir.length();
            // Entities within 0.1 block of the centre axis are skipped because their direction is
            // too short to normalise meaningfully; those beyond the radius lie outside the circle.
            if (dist < 0.1 || dist > MAGNET_RADIUS) continue;
            dir = dir.normalize();
            // Repel pushes outward and attract pulls inward, scaled by distance: at 5 blocks the
            // force is 5.0 × (1 − 0.5) = 2.5, and at 10 blocks it is 0.
            double force = MAGNET_FORCE * (attract ? -1 : 1) * (1.0 - dist / MAGNET_RADIUS);
            Vec3 motion = entity.getDeltaMovement().add(dir.scale(force)).add(0, 0.1, 0);
            entity.setDeltaMovement(motion);
            // hurtMarked makes the server send the new velocity to clients, which players need for
            // the push to take effect on their side.
            entity.hurtMarked = true;
        }
    }

    // ==================== 药水效果命中应用 ====================
    private static void applyPotionEffects(PotatoProjectileEntity self, EntityHitResult result) {
        if (!self.getPersistentData().contains("mecharmor:potion_effects")) return;
        List<MobEffectInstance> effects = new ArrayList<>();
        // Reads compound entries only; any other entry type yields an empty list.
        ListTag list = self.getPersistentData().getList("mecharmor:potion_effects", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            MobEffectInstance effect = MobEffectInstance.load(list.getCompound(i));
            if (effect != null) effects.add(effect);
        }
        if (effects.isEmpty()) return;
        if (!(result.getEntity() instanceof LivingEntity living)) return;
        Entity shooterEntity = self.getOwner();
        for (MobEffectInstance effect : effects) {
            // Each target gets a fresh copy of the stored instance, with the projectile's owner
            // passed as the effect source.
            living.addEffect(new MobEffectInstance(effect), shooterEntity);
        }
    }
}
