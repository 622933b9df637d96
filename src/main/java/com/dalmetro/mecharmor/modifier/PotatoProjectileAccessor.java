/*
 * Gives modifiers read and write access to the projectile's additionalDamageMult field through
 * reflection. Effects stack by reading the current value and writing back a product. The Field is
 * resolved once when the class loads and is reused by both accessors.
 */
package com.dalmetro.mecharmor.modifier;

import com.simibubi.create.content.equipment.potatoCannon.PotatoProjectileEntity;

import java.lang.reflect.Field;

/**
 * 通过反射读写 PotatoProjectileEntity 的 additionalDamageMult 字段，
 * 让配件（高压室、高品质炮管等）能修改投射物的伤害倍数。
 */
public final class PotatoProjectileAccessor {

    /**
     * Assigned once in the static block and not reassigned afterwards.
     */
    private static Field additionalDamageMultField;

    static {
        // If the field cannot be found, class initialization fails, so any later use of this class
        // throws instead of skipping the damage change.
        try {
            additionalDamageMultField = PotatoProjectileEntity.class
                    .getDeclaredField("additionalDamageMult");
            additionalDamageMultField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException("无法找到 PotatoProjectileEntity.additionalDamageMult 字段", e);
        }
    }

    private PotatoProjectileAccessor() {}

    public static float getAdditionalDamageMult(PotatoProjectileEntity projectile) {
        try {
            // IllegalAccessException is a checked exception and must be handled even after
            // setAccessible(true), so it is wrapped in a RuntimeException.
            return additionalDamageMultField.getFloat(projectile);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Overwrites the multiplier outright. Callers that want to stack effects read the old value
     * first and multiply it.
     */
    public static void setAdditionalDamageMult(PotatoProjectileEntity projectile, float mult) {
        try {
            additionalDamageMultField.setFloat(projectile, mult);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
