// Stand-in for Tensura's subordinate helper: making nearby mobs drop an entity as their target.
package io.github.manasmods.tensura.util;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public final class SubordinateHelper {
    /** Every mob within radius of entity that targets it and passes the predicate loses its target. */
    public static void removeSpecificTargetInRadius(LivingEntity entity, double radius, Predicate<Mob> predicate) {
        for (Entity other : entity.level().getAllEntities()) {
            if (other instanceof Mob mob && mob.getTarget() == entity && mob.position().distanceTo(entity.position()) <= radius
                    && predicate.test(mob)) {
                mob.setTarget(null);
            }
        }
    }
}
