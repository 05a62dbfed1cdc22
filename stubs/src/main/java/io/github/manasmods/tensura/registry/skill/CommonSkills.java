// Stand-in for Tensura's common skill registry (only the skill the mod checks).
package io.github.manasmods.tensura.registry.skill;

import java.util.function.Supplier;

import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.skill.Skill;

import net.minecraft.resources.ResourceLocation;

public final class CommonSkills {
    public static final Supplier<Skill> WATER_CURRENT_CONTROL =
            SkillAPI.register(ResourceLocation.fromNamespaceAndPath("tensura", "water_current_control"), () -> new Skill(Skill.SkillType.COMMON));
}
