// Stand-in for Minecraft's Explosion: hurts what its calculator allows within the radius, and breaks blocks if asked.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    private final Entity source;
    private final DamageSource damageSource;
    private final ExplosionDamageCalculator damageCalculator;
    private final Vec3 center;
    private final float radius;
    private final boolean breaksBlocks;

    public Explosion(Level level, Entity source, DamageSource damageSource, ExplosionDamageCalculator damageCalculator,
                     double x, double y, double z, float radius, boolean breaksBlocks) {
        this.level = level;
        this.source = source;
        this.damageSource = damageSource;
        this.damageCalculator = damageCalculator == null ? new ExplosionDamageCalculator() : damageCalculator;
        this.center = new Vec3(x, y, z);
        this.radius = radius;
        this.breaksBlocks = breaksBlocks;
    }

    /** Damage falls from the full blast at the centre to 1 at the edge. */
    public void explode() {
        AABB box = new AABB(center.x - radius, center.y - radius, center.z - radius, center.x + radius, center.y + radius, center.z + radius);
        for (Entity entity : level.getEntitiesOfClass(Entity.class, box, e -> e != source && e.isAlive())) {
            double distance = entity.position().distanceTo(center);
            if (distance > radius || !damageCalculator.shouldDamageEntity(this, entity)) continue;
            // Damage is linear with no cover here, unlike Minecraft, which reaches twice the
            // radius and scales by how much of the entity the blast sees; with radius 2 at
            // distance 1, 1 + 7 * 2 * 0.5 = 8.
            entity.hurt(damageSource, (float) (1 + 7 * radius * (1 - distance / radius)));
        }
        if (!breaksBlocks) return;
        // Every block whose centre lies within the radius turns to air, unlike Minecraft, which
        // weakens its rays by blast resistance.
        for (BlockPos pos : List.copyOf(level.blockPositions())) {
            Vec3 blockCenter = new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
            if (blockCenter.distanceTo(center) <= radius) level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        }
    }
}
