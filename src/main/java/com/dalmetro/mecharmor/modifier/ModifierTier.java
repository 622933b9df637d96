/*
 * Four tiers, each pairing a name suffix with a multiplier from 0.5 to 2.0 that the modifiers use
 * to scale their base values.
 */
package com.dalmetro.mecharmor.modifier;

/**
 * 修正阶段，决定修正数值的倍率。
 */
public enum ModifierTier {
    PRIMARY("primary", 0.5f),
    INTERMEDIATE("intermediate", 1.0f),
    ADVANCED("advanced", 1.5f),
    ULTIMATE("ultimate", 2.0f);

    private final String suffix;
    private final float multiplier;

    ModifierTier(String suffix, float multiplier) {
        this.suffix = suffix;
        this.multiplier = multiplier;
    }

    public String getSuffix() {
        return suffix;
    }

    /** 该阶段对应的数值倍率 */
    public float getMultiplier() {
        return multiplier;
    }

    /** 根据阶段缩放给定基准值 */
    public float scale(float base) {
        return base * multiplier;
    }

    /** 根据阶段缩放给定整数基准值 — 至少返回 1 */
    public int scale(int base) {
        // Rounds half up and floors at 1: 12 at PRIMARY gives 6, 1 at PRIMARY rounds 0.5 up to 1,
        // and 0 still returns 1.
        return Math.max(1, Math.round(base * multiplier));
    }

    /** 根据阶段缩放给定基准值 */
    public double scale(double base) {
        return base * multiplier;
    }
}
