// Stand-in for Tensura's particle helper: particles sent by the server around an entity.
package io.github.manasmods.tensura.particle;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public final class TensuraParticleHelper {
    private TensuraParticleHelper() {
    }

    public static void addServerParticlesAroundSelf(Entity entity, ParticleOptions particle, double radius) {
        addServerParticlesAroundSelf(entity, particle, radius, 5);
    }

    public static void addServerParticlesAroundSelf(Entity entity, ParticleOptions particle, double radius, int count) {
        if (entity.level() instanceof ServerLevel level) {
            level.sendParticles(particle, entity.getX(), entity.getY() + 1.0, entity.getZ(), count, radius, radius, radius, 0.1);
        }
    }
}
