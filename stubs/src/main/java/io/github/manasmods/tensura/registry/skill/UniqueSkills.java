// Stand-in for Tensura's unique skill registry (only the skills the mod uses).
package io.github.manasmods.tensura.registry.skill;

import java.util.function.Supplier;

import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.skill.unique.CommanderSkill;
import io.github.manasmods.tensura.ability.skill.unique.ShadowStrikerSkill;

import net.minecraft.resources.ResourceLocation;

public final class UniqueSkills {
    public static final Supplier<CommanderSkill> COMMANDER =
            SkillAPI.register(ResourceLocation.fromNamespaceAndPath("tensura", "commander"), CommanderSkill::new);
    public static final Supplier<ShadowStrikerSkill> SHADOW_STRIKER =
            SkillAPI.register(ResourceLocation.fromNamespaceAndPath("tensura", "shadow_striker"), ShadowStrikerSkill::new);
}
