// Stand-in for Tensura's target selection: the nearest living entity an entity looks at.
package io.github.manasmods.tensura.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class ObjectSelectionHelper {
    private static final double EYE_HEIGHT = 1.62;
    private static final double BODY_CENTER = 0.9;
    private static final double TOLERANCE = 1.0;

    private ObjectSelectionHelper() {
    }

    /**
     * The nearest living entity of the entity's level within range whose body centre lies within a
     * block of the entity's line of sight; unless throughBlocks, solid blocks on the way hide it.
     */
    @Nullable
    public static LivingEntity getTargetingEntity(LivingEntity entity, double range, boolean throughBlocks) {
        Vec3 eye = new Vec3(entity.getX(), entity.getY() + EYE_HEIGHT, entity.getZ());
        Vec3 view = entity.getViewVector(1.0F);
        LivingEntity best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Entity other : entity.level().getAllEntities()) {
            if (other == entity || !(other instanceof LivingEntity living) || !living.isAlive()) continue;
            Vec3 to = new Vec3(other.getX(), other.getY() + BODY_CENTER, other.getZ()).subtract(eye);
            double along = to.dot(view);
            if (along <= 0 || along > range || along >= bestDistance) continue;
            if (to.subtract(view.scale(along)).length() > TOLERANCE) continue;
            if (!throughBlocks && blocked(entity.level(), eye, view, along)) continue;
            best = living;
            bestDistance = along;
        }
        return best;
    }

    private static boolean blocked(Level level, Vec3 eye, Vec3 view, double distance) {
        for (double d = 0.5; d < distance; d += 0.5) {
            Vec3 p = eye.add(view.scale(d));
            BlockPos pos = BlockPos.containing(p.x(), p.y(), p.z());
            if (level.getBlockState(pos).isSolidRender(level, pos)) return true;
        }
        return false;
    }
}
