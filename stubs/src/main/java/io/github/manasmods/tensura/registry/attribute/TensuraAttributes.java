// Stand-in for Tensura's attributes (boosts, costs, energy pools, senses), given to players.
package io.github.manasmods.tensura.registry.attribute;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public final class TensuraAttributes {
    public static final Holder<Attribute> MAX_MAGICULE = register("max_magicule", 1000, 0, 1.0E12);
    public static final Holder<Attribute> MAX_AURA = register("max_aura", 1000, 0, 1.0E12);
    public static final Holder<Attribute> MAGIC_COST_MULTIPLIER = register("magic_cost_multiplier", 1, 0, 1024);
    public static final Holder<Attribute> CHANT_SPEED = register("chant_speed", 1, 0, 1024);
    public static final Holder<Attribute> ABILITY_MASTERY_GAIN = register("ability_mastery_gain", 1, 0, 1024);
    public static final Holder<Attribute> FLAME_BOOST = register("flame_boost", 1, 0, 1024);
    public static final Holder<Attribute> WIND_BOOST = register("wind_boost", 1, 0, 1024);
    public static final Holder<Attribute> AUTO_MELEE_DODGE_CHANCE = register("auto_melee_dodge_chance", 0, 0, 1);
    public static final Holder<Attribute> PRESENCE_SENSE = register("presence_sense", 0, 0, 1024);
    public static final Holder<Attribute> RESISTANCE_DEGRADATION = register("resistance_degradation", 0, 0, 1024);

    /** Gives a player these attributes at their defaults (called from the player's attribute builder). */
    public static void addPlayerAttributes(AttributeSupplier.Builder builder) {
        builder.add(MAX_MAGICULE).add(MAX_AURA).add(MAGIC_COST_MULTIPLIER).add(CHANT_SPEED).add(ABILITY_MASTERY_GAIN)
                .add(FLAME_BOOST).add(WIND_BOOST).add(AUTO_MELEE_DODGE_CHANCE).add(PRESENCE_SENSE).add(RESISTANCE_DEGRADATION);
    }

    private static Holder<Attribute> register(String name, double defaultValue, double min, double max) {
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, ResourceLocation.fromNamespaceAndPath("tensura", name),
                new RangedAttribute("tensura.attribute." + name, defaultValue, min, max));
    }
}
