// Stand-in for Minecraft's PotionContents: a potion's effects (the stand-in has no base potions, only custom effects).
package net.minecraft.world.item.alchemy;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;

public record PotionContents(Optional<Holder<Potion>> potion, Optional<Integer> customColor, List<MobEffectInstance> customEffects) {
    public static final PotionContents EMPTY = new PotionContents(Optional.empty(), Optional.empty(), List.of());

    public Iterable<MobEffectInstance> getAllEffects() {
        // The potion holder is ignored; Minecraft also yields the base potion's effects.
        return customEffects;
    }
}
