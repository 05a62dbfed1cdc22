// Stand-in for ManasCore's skill API: the skill registry and each living entity's learned skills.
package io.github.manasmods.manascore.skill.api;

import java.util.Map;
import java.util.function.Supplier;

import com.google.common.base.Suppliers;
import com.google.common.collect.MapMaker;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public final class SkillAPI {
    public static final ResourceKey<Registry<ManasSkill>> SKILL_REGISTRY_KEY =
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("manascore", "skills"));
    private static final Registry<ManasSkill> SKILLS = BuiltInRegistries.registerSimple(SKILL_REGISTRY_KEY);
    // Weak identity keys: an entity's skills go away with the entity.
    private static final Map<LivingEntity, Skills> STORAGES = new MapMaker().weakKeys().makeMap();

    /** A supplier that creates the skill and registers it under id on first get. */
    public static <T extends ManasSkill> Supplier<T> register(ResourceLocation id, Supplier<T> factory) {
        return Suppliers.memoize(() -> Registry.register(SKILLS, id, factory.get()));
    }

    public static Skills getSkillsFrom(LivingEntity entity) {
        return STORAGES.computeIfAbsent(entity, e -> new Skills());
    }
}
