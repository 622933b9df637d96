// Stand-in for Minecraft's Entity: position, motion, box, persistent data and removal.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float xRot;
    private boolean removed;
    public int invulnerableTime;
    public boolean hurtMarked;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public DamageSources damageSources() { return level.damageSources(); }

    /** NeoForge's per-entity data, saved with the entity. */
    public CompoundTag getPersistentData() { return persistentData; }

    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public void setPos(Vec3 pos) { this.position = pos; }
    public void setPos(double x, double y, double z) { setPos(new Vec3(x, y, z)); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }

    public void setXRot(float xRot) { this.xRot = xRot; }

    public Vec3 getEyePosition() {
        // Minecraft reads eye height from the type, 0.85 of the height by default but 1.62 for
        // players; here every type uses 0.85 of the height.
        return position.add(0, type.getHeight() * 0.85, 0);
    }

    /** The unit vector the entity looks along: stand-in entities face south (+z); pitch down is positive. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        return new Vec3(0, -Math.sin(pitch), Math.cos(pitch));
    }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + type.getHeight(), getZ() + half);
    }

    /** An entity that is not alive only notes that it was hit. */
    public boolean hurt(DamageSource source, float amount) {
        hurtMarked = true;
        return false;
    }

    public void tick() {
        if (invulnerableTime > 0) invulnerableTime--;
    }

    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    /**
     * Only sets the flag, and ServerLevel.tick drops the entity later, whereas Minecraft's discard
     * unlinks it from the level at once.
     */
    public void discard() { removed = true; }
}
