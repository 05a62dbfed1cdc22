// Stand-in for Minecraft's particle types that the mod uses.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType SQUID_INK = new SimpleParticleType("squid_ink");

    private ParticleTypes() {
    }
}
