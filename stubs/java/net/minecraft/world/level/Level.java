// Stand-in for Minecraft's Level: keeps blocks by position, block entities and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    public final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public int getMinBuildHeight() {
        // Fixed here; in Minecraft it comes from the dimension type.
        return -64;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    /** Places the block, and makes a new block entity for a block that has one. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored, no neighbours are updated and true comes back even where Minecraft
        // returns false, as for a state already in place.
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** The positions of all blocks that are not air. */
    public Set<BlockPos> blockPositions() {
        return blocks.keySet();
    }

    /** Posts EntityJoinLevelEvent, as NeoForge does, then adds the entity. */
    public boolean addFreshEntity(Entity entity) {
        // The entity is added even when a listener cancels the event, which in NeoForge keeps it
        // out of the level.
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public Explosion explode(Entity source, DamageSource damageSource, ExplosionDamageCalculator damageCalculator,
                             double x, double y, double z, float radius, boolean fire, ExplosionInteraction explosionInteraction) {
        // The fire flag is dropped here; in Minecraft it starts fires.
        Explosion explosion = new Explosion(this, source, damageSource, damageCalculator, x, y, z, radius,
                explosionInteraction != ExplosionInteraction.NONE);
        explosion.explode();
        return explosion;
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT, TRIGGER }
}
