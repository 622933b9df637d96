// Stand-in for Minecraft's ParticleTypes: the particle this mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType ELECTRIC_SPARK = new SimpleParticleType();

    private ParticleTypes() {}
}
