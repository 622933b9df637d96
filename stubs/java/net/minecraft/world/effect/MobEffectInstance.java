// Stand-in for Minecraft's MobEffectInstance: an effect with its duration and amplifier, saved as NBT.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier);
    }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }

    /**
     * Writes only id, duration and amplifier; Minecraft's also saves the ambient, show-particles
     * and show-icon flags.
     */
    public Tag save() {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.MOB_EFFECT.getKey(effect.value()).toString());
        tag.putInt("duration", duration);
        tag.putInt("amplifier", amplifier);
        return tag;
    }

    /** Null when the tag names no registered effect. */
    public static MobEffectInstance load(CompoundTag tag) {
        ResourceLocation id = ResourceLocation.tryParse(tag.getString("id"));
        MobEffect effect = id == null ? null : BuiltInRegistries.MOB_EFFECT.get(id);
        return effect == null ? null : new MobEffectInstance(Holder.direct(effect), tag.getInt("duration"), tag.getInt("amplifier"));
    }
}
