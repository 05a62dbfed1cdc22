// Stand-in for ManasCore's skill storage: the skill instances one entity has learned.
package io.github.manasmods.manascore.skill.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class Skills {
    private final Map<ManasSkill, ManasSkillInstance> learned = new LinkedHashMap<>();

    /** Learns the skill (a no-op if already learned) and returns its instance. */
    public ManasSkillInstance learnSkill(ManasSkill skill) {
        return learned.computeIfAbsent(skill, ManasSkill::createDefaultInstance);
    }

    public Optional<ManasSkillInstance> getSkill(ManasSkill skill) {
        return Optional.ofNullable(learned.get(skill));
    }
}
