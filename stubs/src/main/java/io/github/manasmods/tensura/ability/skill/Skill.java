// Stand-in for Tensura's skill base: a ManasCore skill with a magicule cost and its damage sources (its type is not kept).
package io.github.manasmods.tensura.ability.skill;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

public class Skill extends ManasSkill {
    public Skill(SkillType type) {
    }

    /** Magicules one use of the given mode costs. */
    public double getMagiculeCost(LivingEntity entity, ManasSkillInstance instance, int mode) {
        return 0;
    }

    /** A damage source of the given type caused by entity using this skill. */
    public DamageSource createSource(ManasSkillInstance instance, LivingEntity entity, ResourceKey<DamageType> type, int mode) {
        return new DamageSource(type, entity);
    }

    public enum SkillType {
        COMMON, EXTRA, UNIQUE, RESISTANCE
    }
}
