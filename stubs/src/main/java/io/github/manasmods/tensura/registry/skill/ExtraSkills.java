// Stand-in for Tensura's extra skill registry (only the skill the mod checks).
package io.github.manasmods.tensura.registry.skill;

import java.util.function.Supplier;

import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.skill.Skill;

import net.minecraft.resources.ResourceLocation;

public final class ExtraSkills {
    public static final Supplier<Skill> ALL_SEEING_EYE =
            SkillAPI.register(ResourceLocation.fromNamespaceAndPath("tensura", "all_seeing_eye"), () -> new Skill(Skill.SkillType.EXTRA));
}
