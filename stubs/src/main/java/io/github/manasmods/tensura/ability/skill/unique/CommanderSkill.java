// Stand-in for Tensura's Commander skill: each tick it works out its command level and keeps it in the instance tag.
package io.github.manasmods.tensura.ability.skill.unique;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;

import net.minecraft.world.entity.LivingEntity;

public class CommanderSkill extends Skill {
    public static final String LEVEL_KEY = "CommandLevel";

    public CommanderSkill() {
        super(SkillType.UNIQUE);
    }

    @Override
    public void onTick(ManasSkillInstance instance, LivingEntity entity) {
        int level = instance.isMastered(entity) ? 2 : 1;
        instance.getOrCreateTag().putInt(LEVEL_KEY, level);
    }

    /** The level the last tick worked out (0 before any tick). */
    public static int getLevel(ManasSkillInstance instance) {
        return instance.getOrCreateTag().getInt(LEVEL_KEY);
    }
}
