// Stand-in for ManasCore's skill storage: the skill instances one entity has learned.
package io.github.manasmods.manascore.skill.api;

import io.github.manasmods.manascore.network.api.util.Changeable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class Skills {
    private static boolean dispatching;
    private final Map<ManasSkill, ManasSkillInstance> learned = new LinkedHashMap<>();

    /**
     * ManasCore's damage hook: each skill the attacker has learned sees the hit, and false cancels
     * it. Damage a skill deals from here is not handed to the skills again.
     */
    public static boolean onDamageEntity(LivingEntity attacker, LivingEntity target, DamageSource source, Changeable<Float> amount) {
        if (dispatching) return true;
        dispatching = true;
        try {
            for (ManasSkillInstance instance : List.copyOf(SkillAPI.getSkillsFrom(attacker).learned.values())) {
                if (!instance.getSkill().onDamageEntity(instance, attacker, target, source, amount)) return false;
            }
            return true;
        } finally {
            dispatching = false;
        }
    }

    /** Learns the skill (a no-op if already learned) and returns its instance. */
    public ManasSkillInstance learnSkill(ManasSkill skill) {
        return learned.computeIfAbsent(skill, ManasSkill::createDefaultInstance);
    }

    public Optional<ManasSkillInstance> getSkill(ManasSkill skill) {
        return Optional.ofNullable(learned.get(skill));
    }
}
