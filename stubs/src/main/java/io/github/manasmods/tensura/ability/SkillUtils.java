// Stand-in for Tensura's skill utilities: whether an entity has, toggled or mastered a skill, and learning one.
package io.github.manasmods.tensura.ability;

import java.util.Optional;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class SkillUtils {
    public static Optional<ManasSkillInstance> getSkill(Entity entity, ManasSkill skill) {
        return entity instanceof LivingEntity living ? SkillAPI.getSkillsFrom(living).getSkill(skill) : Optional.empty();
    }

    public static boolean hasSkill(Entity entity, ManasSkill skill) {
        return getSkill(entity, skill).isPresent();
    }

    public static boolean isSkillToggled(Entity entity, ManasSkill skill) {
        return getSkill(entity, skill).map(ManasSkillInstance::isToggled).orElse(false);
    }

    public static boolean isSkillMastered(Entity entity, ManasSkill skill) {
        return getSkill(entity, skill).map(instance -> instance.isMastered((LivingEntity) entity)).orElse(false);
    }

    /** Learns the skill (keeping an instance it already has) and returns the instance. */
    public static ManasSkillInstance learnSkill(LivingEntity entity, ManasSkill skill) {
        return SkillAPI.getSkillsFrom(entity).learnSkill(skill);
    }
}
