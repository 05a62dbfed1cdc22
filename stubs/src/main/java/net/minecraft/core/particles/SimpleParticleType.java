// Stand-in for Minecraft's simple particle type.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {
}
