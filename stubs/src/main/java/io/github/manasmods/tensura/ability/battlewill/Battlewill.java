// Stand-in for Tensura's battlewill (aura art) base: a skill paid for with aura.
package io.github.manasmods.tensura.ability.battlewill;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;

import net.minecraft.world.entity.LivingEntity;

public class Battlewill extends ManasSkill {
    /** Aura one use costs. */
    public double getAuraCost(LivingEntity entity, ManasSkillInstance instance, int mode) {
        return 0;
    }
}
