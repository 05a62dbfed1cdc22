// Stand-in for Tensura's energy helper: max aura, and paying a skill's magicule cost.
package io.github.manasmods.tensura.util;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.storage.TensuraStorages;

import net.minecraft.world.entity.LivingEntity;

public final class EnergyHelper {
    public static double getMaxAura(LivingEntity entity) {
        return entity.getAttribute(TensuraAttributes.MAX_AURA) == null ? 0 : entity.getAttributeValue(TensuraAttributes.MAX_AURA);
    }

    /**
     * True when the entity cannot pay this use of the skill's mode; otherwise the cost (magicules
     * scaled by the magic cost multiplier) is taken and false returned.
     */
    public static boolean isOutOfEnergy(LivingEntity entity, ManasSkillInstance instance, int mode) {
        TensuraStorages.Existence existence = TensuraStorages.getExistenceFrom(entity);
        double multiplier = entity.getAttribute(TensuraAttributes.MAGIC_COST_MULTIPLIER) == null ? 1
                : entity.getAttributeValue(TensuraAttributes.MAGIC_COST_MULTIPLIER);
        double cost = ((Skill) instance.getSkill()).getMagiculeCost(entity, instance, mode) * multiplier;
        if (existence.getMagicule() < cost) return true;
        existence.setMagicule(existence.getMagicule() - cost);
        return false;
    }
}
