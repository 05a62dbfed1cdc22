// Stand-in for Tensura's damage helper: spiritual damage taken straight from health, past every resistance.
package io.github.manasmods.tensura.damage;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public final class TensuraDamageHelper {
    /** Takes amount, less the reduction fraction (0 none, 1 all), directly off the target's health. */
    public static void directSpiritualHurt(LivingEntity target, @Nullable Entity attacker, @Nullable DamageSource source, float amount, float reduction) {
        if (target.level().isClientSide() || !target.isAlive()) return;
        target.setHealth(target.getHealth() - amount * (1.0F - reduction));
    }
}
