// Stand-in for ManasCore's attributes: critical hits and swim speed, given to players.
package io.github.manasmods.manascore.attribute.api;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public final class ManasCoreAttributes {
    public static final Holder<Attribute> CRITICAL_ATTACK_CHANCE = register("critical_attack_chance", 0, 0, 100);
    public static final Holder<Attribute> CRITICAL_DAMAGE_MULTIPLIER = register("critical_damage_multiplier", 1.5, 0, 1024);
    public static final Holder<Attribute> SWIM_SPEED_MULTIPLIER = register("swim_speed_multiplier", 1, 0, 1024);

    /** Gives a player these attributes at their defaults (called from the player's attribute builder). */
    public static void addPlayerAttributes(AttributeSupplier.Builder builder) {
        builder.add(CRITICAL_ATTACK_CHANCE).add(CRITICAL_DAMAGE_MULTIPLIER).add(SWIM_SPEED_MULTIPLIER);
    }

    private static Holder<Attribute> register(String name, double defaultValue, double min, double max) {
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, ResourceLocation.fromNamespaceAndPath("manascore", name),
                new RangedAttribute("manascore.attribute." + name, defaultValue, min, max));
    }
}
