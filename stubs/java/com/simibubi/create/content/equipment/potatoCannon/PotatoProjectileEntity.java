// Stand-in for Create's PotatoProjectileEntity: flies by its velocity and hits the first living entity or block on its way.
package com.simibubi.create.content.equipment.potatoCannon;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class PotatoProjectileEntity extends Projectile {
    /** Samples a block along each tick's step. */
    private static final int SAMPLES_PER_BLOCK = 32;

    protected ItemStack stack = ItemStack.EMPTY;
    protected float additionalDamageMult = 1;

    public PotatoProjectileEntity(EntityType<? extends PotatoProjectileEntity> type, Level level) {
        super(type, level);
    }

    public ItemStack getItem() { return stack; }
    public void setItem(ItemStack stack) { this.stack = stack; }

    /** The stand-in has no enchantments, so the cannon adds nothing. */
    public void setEnchantmentEffectsFromCannon(ItemStack cannon) {
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 from = position();
        // Flies straight at a constant speed; Create's projectile also loses speed to drag and
        // falls under gravity.
        Vec3 step = getDeltaMovement();
        Vec3 to = from.add(step);
        AABB swept = new AABB(from.x, from.y, from.z, to.x, to.y, to.z);
        List<LivingEntity> near = level().getEntitiesOfClass(LivingEntity.class,
                new AABB(swept.minX - 1, swept.minY - 2, swept.minZ - 1, swept.maxX + 1, swept.maxY + 1, swept.maxZ + 1),
                e -> e != getOwner() && e.isAlive());
        int samples = Math.max(1, (int) Math.ceil(step.length() * SAMPLES_PER_BLOCK));
        for (int i = 1; i <= samples; i++) {
            Vec3 point = from.add(step.scale((double) i / samples));
            for (LivingEntity entity : near) {
                if (!entity.getBoundingBox().contains(point)) continue;
                setPos(point);
                onHitEntity(new EntityHitResult(entity, point));
                return;
            }
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            if (!level().isEmptyBlock(pos)) {
                setPos(point);
                onHitBlock(new BlockHitResult(point, Direction.getNearest(-step.x, -step.y, -step.z), pos, false));
                return;
            }
        }
        setPos(to);
    }

    /** Hurts the target with the type's damage times the multiplier, dealt by this projectile for its owner. */
    protected void onHitEntity(EntityHitResult result) {
        float damage = PotatoCannonProjectileType.getTypeForItem(stack.getItem()).map(PotatoCannonProjectileType::damage).orElse(0F);
        // Uses the vanilla thrown damage here; Create uses its own potato cannon damage source and
        // also applies knockback.
        result.getEntity().hurt(damageSources().thrown(this, getOwner()), damage * additionalDamageMult);
        discard();
    }

    protected void onHitBlock(BlockHitResult result) {
        // Only discards the projectile; Create also runs the type's block hit actions.
        discard();
    }
}
