/*
 * Hooks the start of LivingEntity.hurt. When the damage comes directly from a Create potato
 * projectile whose persistent data carries either mecharmor flag, the victim's invulnerableTime is
 * reset so the recent-damage window does not discard the hit. CutterModifier sets the shrapnel
 * flag on every projectile it spawns.
 */
package com.dalmetro.mecharmor.mixin;

import com.simibubi.create.content.equipment.potatoCannon.PotatoProjectileEntity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 破甲尖刺穿甲助推
 *
 * 被带有 mecharmor:shrapnel 或 mecharmor:ignore_invuln 标记的土豆直接命中时，
 * 在 hurt() 开头把目标的 invulnerableTime 清零，使伤害不被无敌窗口挡掉。
 */
@Mixin(LivingEntity.class)
public class LivingEntityMixin {

    @Inject(method = "hurt", at = @At("HEAD"), cancellable = false)
    private void mecharmor$clearInvulnerabilityForShrapnel(DamageSource source, float amount,
                                                           CallbackInfoReturnable<Boolean> cir) {
        // Explosion damage from explodeWithCalc in PotatoProjectileEntityMixin also passes this
        // check, because its direct entity is the exploding projectile.
        if (!(source.getDirectEntity() instanceof PotatoProjectileEntity projectile)) return;
        boolean isShrapnel = projectile.getPersistentData().getBoolean("mecharmor:shrapnel");
        boolean isIgnoreInvuln = projectile.getPersistentData().getBoolean("mecharmor:ignore_invuln");
        if (!isShrapnel && !isIgnoreInvuln) return;
        // 清零无敌时间，让这次伤害直接生效
        LivingEntity self = (LivingEntity) (Object) this;
        // Nothing is cancelled, so vanilla hurt continues with the cleared timer.
        self.invulnerableTime = 0;
    }
}
