/*
 * Splits a fired potato into several projectiles at spawn time. The main projectile's damage
 * multiplier is scaled down and the projectile is flagged as shrapnel. The remaining pieces are
 * then created as copies sharing its item, cannon enchantment effects, damage multiplier, owner
 * and speed, each aimed along a randomly perturbed direction. Spread width comes from the key
 * ChokeModifier writes.
 */
package com.dalmetro.mecharmor.modifier;

import com.simibubi.create.AllEntityTypes;
import com.simibubi.create.content.equipment.potatoCannon.PotatoProjectileEntity;

import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Cutter Modifier
 * 发射时分裂出多颗碎片。
 *
 *   - 碎片总数 = 12 × tier.multiplier（至少 1，含主弹）
 *   - 主弹伤害倍率乘以单颗伤害 0.7F × tier.multiplier，碎片沿用主弹倍率
 *   - 主弹与碎片都挂 mecharmor:shrapnel 标记，使其命中时不被无敌时间挡伤
 */
public class CutterModifier implements PotatoModifier {

    private final ModifierTier tier;

    private static final int MAX_TOTAL_PIECES = 12;
    private static final float MAX_DAMAGE_PER_PIECE = 0.7f;
    private static final float SCATTER_STRENGTH = 0.4f;

    public CutterModifier(ModifierTier tier) {
        this.tier = tier;
    }

    @Override
    public ResourceLocation getId() {
        return PotatoModifier.id("cutter");
    }

    @Override
    public boolean isSplitModifier() {
        return true;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("modifier.mecharmor.cutter");
    }

    @Override
    public Component getDescription() {
        return Component.translatable("modifier.mecharmor.cutter.desc");
    }

    /**
     * 主弹伤害倍率 × 单颗伤害倍率，再生成其余 (总数 - 1) 颗碎片，
     * 碎片沿主弹速度方向随机散射。
     */
    @Override
    public void onProjectileSpawned(PotatoProjectileEntity projectile, LivingEntity shooter, ItemStack cannonStack) {
        // scale(int) rounds and keeps at least one: PRIMARY gives 6 projectiles in total,
        // INTERMEDIATE 12, ADVANCED 18, ULTIMATE 24.
        int totalPieces = tier.scale(MAX_TOTAL_PIECES);
        float damagePerPiece = tier.scale(MAX_DAMAGE_PER_PIECE);
        // This multiplies into whatever multiplier is already set, so an INTERMEDIATE heavy
        // trigger's 3.0 times 0.7 gives 2.1. Modifiers that run after this line change only the
        // main projectile, because the pieces copy the value below.
        PotatoProjectileAccessor.setAdditionalDamageMult(projectile, PotatoProjectileAccessor.getAdditionalDamageMult(projectile) * damagePerPiece);
        // 标记为 shrapnel，命中时清零目标无敌时间
        projectile.getPersistentData().putBoolean("mecharmor:shrapnel", true);

        // 读取 spread multiplier（由 ChokeModifier 设置，无则默认 1.0）
        float spreadMultiplier = projectile.getPersistentData().getFloat("mecharmor:spread_multiplier");
        // A missing key reads as 0, which falls back to the default spread of 1.
        if (spreadMultiplier <= 0F) spreadMultiplier = 1f;

        Vec3 baseVelocity = projectile.getDeltaMovement();
        double speed = baseVelocity.length();
        Vec3 baseDirection = baseVelocity.normalize();

        // The loop runs totalPieces − 1 times because the main projectile counts as one piece.
        for (int i = 0; i < totalPieces - 1; i++) {
            PotatoProjectileEntity piece = AllEntityTypes.POTATO_PROJECTILE.create(shooter.level());
            // A failed creation skips that piece, so fewer may spawn.
            if (piece == null) continue;

            piece.setItem(projectile.getItem().copy());
            piece.setEnchantmentEffectsFromCannon(cannonStack);
            PotatoProjectileAccessor.setAdditionalDamageMult(piece, PotatoProjectileAccessor.getAdditionalDamageMult(projectile));
            piece.setPos(projectile.position());

            Vec3 scatteredDir = scatterDirection(baseDirection, spreadMultiplier);
            // Every piece keeps the main projectile's speed; only its direction differs.
            piece.setDeltaMovement(scatteredDir.scale(speed));
            piece.setOwner(shooter);

            // 标记碎片为已处理
            piece.getPersistentData().putBoolean("mecharmor:processed", true);
            // 碎片同样挂 shrapnel 标记
            piece.getPersistentData().putBoolean("mecharmor:shrapnel", true);

            // 复制药水效果 NBT
            if (projectile.getPersistentData().contains("mecharmor:potion_effects")) {
                piece.getPersistentData().put("mecharmor:potion_effects",
                    projectile.getPersistentData().getList("mecharmor:potion_effects", Tag.TAG_COMPOUND));
            }

            shooter.level().addFreshEntity(piece);
        }
    }

    private Vec3 scatterDirection(Vec3 baseDirection, float spreadMultiplier) {
        // Each axis gets a uniform offset within ±strength before renormalising. At the default
        // spread the offset is up to 0.4 per axis, and at ChokeModifier's floor of 0.1 it shrinks
        // to 0.04, keeping pieces nearly parallel.
        double strength = SCATTER_STRENGTH * spreadMultiplier;
        Vec3 randomOffset = new Vec3(
            (Math.random() * 2.0 - 1.0) * strength,
            (Math.random() * 2.0 - 1.0) * strength,
            (Math.random() * 2.0 - 1.0) * strength
        );
        return baseDirection.add(randomOffset).normalize();
    }
}
