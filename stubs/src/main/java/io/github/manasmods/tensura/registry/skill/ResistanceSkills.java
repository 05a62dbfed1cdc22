// Stand-in for Tensura's resistance skill registry (only the skill the mod checks).
package io.github.manasmods.tensura.registry.skill;

import java.util.function.Supplier;

import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.skill.Skill;

import net.minecraft.resources.ResourceLocation;

public final class ResistanceSkills {
    public static final Supplier<Skill> SPIRITUAL_ATTACK_NULLIFICATION =
            SkillAPI.register(ResourceLocation.fromNamespaceAndPath("tensura", "spiritual_attack_nullification"), () -> new Skill(Skill.SkillType.RESISTANCE));
}
