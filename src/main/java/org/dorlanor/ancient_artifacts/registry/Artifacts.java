/*
 * Declares each artifact as a static final definition, built once when the class loads by chaining
 * ArtifactDefinition.builder with an equipment slot and a gradeN call that takes one factory per
 * effect. In every definition here, grade1 gets three factories, grade2 gets two and grade3 gets
 * one. Each factory receives the grade and ability index from the builder and returns an
 * ArtifactEffect of one of four kinds: a refinement-scaled attribute bonus, a dynamic bonus
 * computed from the wearer and the stack, a group of bonuses sharing one unlock, or a description.
 * Dynamic effects read refinement counts from the stack's RefinementComponent and cap them through
 * the registered config. Two effects add unlock conditions that write into the stack's
 * UnlockComponent, and the ALL list, built last, holds seven of the definitions in an immutable
 * List.of.
 */
package org.dorlanor.ancient_artifacts.registry;

import io.github.manasmods.manascore.attribute.api.ManasCoreAttributes;
import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.item.weapon.SimpleSpearItem;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.skill.CommonSkills;
import io.github.manasmods.tensura.registry.skill.UniqueSkills;
import io.github.manasmods.tensura.storage.TensuraStorages;

import java.util.List;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.artifact.ArtifactDefinition;
import org.dorlanor.ancient_artifacts.artifact.ArtifactEffect;
import org.dorlanor.ancient_artifacts.artifact.ArtifactRefinement;
import org.dorlanor.ancient_artifacts.artifact.ArtifactSlot;
import org.dorlanor.ancient_artifacts.artifact.ArtifactUnlockCondition;
import org.dorlanor.ancient_artifacts.artifact.UnlockableAttributeArtifactEffect;
import org.dorlanor.ancient_artifacts.attachments.CombatTracker;
import org.dorlanor.ancient_artifacts.component.RefinementComponent;
import org.dorlanor.ancient_artifacts.component.UnlockComponent;
import org.dorlanor.ancient_artifacts.config.SpecialEffectConfig;
import org.dorlanor.ancient_artifacts.config.dynamic_effects.BeastAuraConfig;
import org.dorlanor.ancient_artifacts.config.dynamic_effects.CommandersControlledRageConfig;
import org.dorlanor.ancient_artifacts.config.dynamic_effects.CurrentMasteryConfig;
import org.dorlanor.ancient_artifacts.config.dynamic_effects.OgresWrathConfig;
import org.dorlanor.ancient_artifacts.config.dynamic_effects.RisingInfernoConfig;

/**
 * Static fields initialize in textual order, so every definition that ALL references is already
 * built when that list is created; moving ALL above one of them would hand null to List.of, which
 * throws.
 */
public final class Artifacts {
    /**
     * The private constructor keeps this a constant holder that cannot be instantiated.
     */
    private Artifacts() {}

    /**
     * Multi passes one shared unlock to both attribute effects, so armor and knockback resistance
     * become active together. Each pair reads as base and per-refinement step, like the Unlockable
     * calls: armor adds a flat 5 plus 0.5, so 4 refinements give 7, and knockback resistance
     * scales the total by 0.25 plus 0.05.
     */
    public static final ArtifactDefinition TitanstrideGreaves = ArtifactDefinition.builder("titanstride_greaves")
            .slot(ArtifactSlot.FEET)
            .grade3((grade, ability) -> ArtifactEffect.builder("unyielding_stance")
                    .Multi(unlock -> List.of(
                            new UnlockableAttributeArtifactEffect(
                                    "unyielding_stance1",
                                    () -> Attributes.ARMOR,
                                    5, 0.5,
                                    AttributeModifier.Operation.ADD_VALUE,
                                    unlock
                            ),
                            new UnlockableAttributeArtifactEffect(
                                    "unyielding_stance2",
                                    () -> Attributes.KNOCKBACK_RESISTANCE,
                                    0.25, 0.05,
                                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL,
                                    unlock
                            )
                    ), grade, ability).build()).build();

    /**
     * The negative base and step lower the magic cost multiplier, and with ADD_VALUE they add
     * straight onto the attribute: -0.1 with no refinements and -0.13 after three.
     */
    public static final ArtifactDefinition MagicuelConduitBelt = ArtifactDefinition.builder("magicule_conduit_belt")
            .slot(ArtifactSlot.BELT)
            .grade3((grade, ability) -> ArtifactEffect.builder("magicule_efficiency")
                    .Unlockable(() -> TensuraAttributes.MAGIC_COST_MULTIPLIER, -0.1, -0.01, AttributeModifier.Operation.ADD_VALUE, grade, ability).build()).build();

    /**
     * Both effects use ADD_MULTIPLIED_TOTAL, so each value scales the final attribute: flying
     * speed gains 15% plus 5% per refinement, and wind boost gains 25% plus 5%.
     */
    public static final ArtifactDefinition AmuletOfTheSylphs = ArtifactDefinition.builder("amulet_of_the_sylphs")
            .slot(ArtifactSlot.NECKLACE)
            .grade2((grade, ability) -> ArtifactEffect.builder("windborne_movement")
                    .Unlockable(() -> Attributes.FLYING_SPEED, 0.15, 0.05, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, grade, ability).build(),
            ((grade, ability) -> ArtifactEffect.builder("sovereign_wind")
                    .Unlockable(() -> TensuraAttributes.WIND_BOOST, 0.25, 0.05, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, grade, ability).build())).build();

    /**
     * The first effect uses the Unlockable overload that takes an extra integer before grade and
     * ability. The second is dynamic, computed from the wearer's health and the stack's
     * refinements.
     */
    public static final ArtifactDefinition WarPendant = ArtifactDefinition.builder("war_pendant")
            .slot(ArtifactSlot.NECKLACE)
            .grade2((grade, ability) -> ArtifactEffect.builder("magic_bullet_acceleration")
                    .Unlockable(() -> ArtifactAttributesRegistry.MAGIC_BULLET_CHARGE_SPEED, 3.0, 1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, 3, grade, ability).build(),
                    (grade, ability) -> ArtifactEffect.builder("ogres_wrath")
                            .Dynamic(
                                    () -> Attributes.ATTACK_DAMAGE,
                                    ConfigRegistry.getConfig(OgresWrathConfig.class),
                                    (entity, stack) -> {
                                        // The config is read from the registry each time the
                                        // function runs, instead of reusing the instance passed to
                                        // Dynamic.
                                        OgresWrathConfig config = ConfigRegistry.getConfig(OgresWrathConfig.class);

                                        // Activation by health threshold
                                        if (entity.getHealth() > entity.getMaxHealth() * config.health_percent_for_activate) {
                                            // Above the threshold there is no bonus: with max
                                            // health 40 and health_percent_for_activate 0.5, the
                                            // wrath applies only at 20 health or below.
                                            return 0.0;
                                        }

                                        RefinementComponent refinement = ArtifactRefinement.get(stack);
                                        // Negative stored counts clamp to zero, so they can never
                                        // pull the result below base_value.
                                        int refinementSteps =  Math.max(0, refinement.upgrades().get(ability));;

                                        // Cap effective refinements
                                        if (config.max_refinements != -1) {
                                            // A max_refinements of -1 means no cap; any other
                                            // value limits how many refinements count, so 7 stored
                                            // with a cap of 5 counts as 5.
                                            refinementSteps = Math.min(refinementSteps, config.max_refinements);
                                        }


                                        // The result is linear in refinements. With base_value
                                        // 0.2, value_per_refinement 0.05 and 3 steps it is 0.35,
                                        // applied as a total multiplier on attack damage.
                                        return config.base_value + config.value_per_refinement * refinementSteps;
                                    },
                                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL,
                                    grade, ability
                            ).build()).build();

    /**
     * Groups three effects: a flame bonus that grows over combat time, a flat hell flare
     * multiplier, and a magicule cost reduction gated on Commander mastery.
     */
    public static final ArtifactDefinition LionEmblem = ArtifactDefinition.builder("lion_emblem")
            .slot(ArtifactSlot.EMLEM)
            .grade1((grade, ability) -> ArtifactEffect.builder("rising_inferno")
                            .Dynamic(
                                    () -> TensuraAttributes.FLAME_BOOST,
                                    ConfigRegistry.getConfig(RisingInfernoConfig.class),
                                    (entity, stack) -> {
                                        // CombatTracker is queried with a Player, so any other
                                        // entity returns zero before the config or refinements are
                                        // read.
                                        if (!(entity instanceof Player player)) return 0.0;

                                        RisingInfernoConfig config = ConfigRegistry.getConfig(RisingInfernoConfig.class);

                                        RefinementComponent refinement = ArtifactRefinement.get(stack);
                                        // Here refinements do not add to the bonus; they shorten
                                        // the time each stack takes.
                                        int refinementSteps = Math.max(0, refinement.upgrades().get(ability));
                                        if (config.max_refinements != -1) {
                                            refinementSteps = Math.min(refinementSteps, config.max_refinements);
                                        }

                                        // Check if player is in combat
                                        if (!CombatTracker.isInCombat(player)) return 0.0;

                                        // Get combat duration in seconds
                                        long firstCombatTick = CombatTracker.getFirstCombatTick(player);
                                        // Elapsed ticks are measured against the player's own
                                        // tickCount, the same counter the first combat tick is
                                        // compared on.
                                        long ticksInCombat = player.tickCount - firstCombatTick;
                                        // The cast applies to ticksInCombat before the division,
                                        // and integer division by 20 ticks per second truncates,
                                        // so 59 ticks count as 2 seconds.
                                        int secondsInCombat = (int) ticksInCombat / 20;

                                        // Determine stacks
                                        double time_reduction = config.time_till_next_stack - refinementSteps * config.time_reduction_per_refine;
                                        // With time_till_next_stack 5, time_reduction_per_refine 1
                                        // and 2 refinements, the interval is 3 seconds. The
                                        // quotient is truncated, so 12 seconds give 4 stacks and
                                        // 11 give 3.
                                        int StacksInFullPercent = (int) (secondsInCombat / time_reduction);

                                        // Compute bonus
                                        double stacks = StacksInFullPercent * config.increase_per_stack;

                                        // Clamp to max
                                        if (stacks > config.max_stack) {
                                            // The clamp limits the bonus value, not the stack
                                            // count: 4 stacks at increase_per_stack 0.05 give 0.2,
                                            // which a max_stack of 0.15 cuts to 0.15.
                                            stacks = config.max_stack;
                                        }

                                        // Applied as a total multiplier on flame boost, so the
                                        // bonus climbs in steps through a fight and returns to
                                        // zero once the tracker reports the player out of combat.
                                        return stacks;
                                    },
                                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL,
                                    grade, ability
                            ).build(),
                    (grade, ability) -> ArtifactEffect.builder("hell_flare_amplification")
                            .Unlockable(
                                    () -> ArtifactAttributesRegistry.HELL_FLARE_DAMAGE_MULTIPLIER,
                                    0.50,   // base bonus (+50%)
                                    0.10,   // +10% per refinement
                                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL,
                                    grade, ability
                            ).build(),
                    (grade, ability) -> ArtifactEffect.builder("commanders_controlled_rage")
                            .Dynamic(
                                    () -> TensuraAttributes.MAGIC_COST_MULTIPLIER,
                                    ConfigRegistry.getConfig(CommandersControlledRageConfig.class),
                                    (entity, stack) -> {
                                        // As in the other dynamic effects, the config is read on
                                        // every call; its threshold values are compared against
                                        // fractions of the magicule pool.
                                        CommandersControlledRageConfig config =
                                                ConfigRegistry.getConfig(CommandersControlledRageConfig.class);

                                        RefinementComponent refinement = ArtifactRefinement.get(stack);
                                        int refinementSteps =
                                                Math.max(0, refinement.upgrades().get(ability));

                                        if (config.max_refinements != -1) {
                                            refinementSteps =
                                                    Math.min(refinementSteps, config.max_refinements);
                                        }

                                        double bonusThreshold =
                                                refinementSteps * config.bonusThresholdPerRefinement;

                                        // Current magicules divided by the MAX_MAGICULE attribute
                                        // give the remaining share: 600 of 1000 is 0.6, which
                                        // leaves 0.4 missing.
                                        double magiculePercent =
                                                TensuraStorages.getExistenceFrom(entity).getMagicule() /
                                                        entity.getAttributeValue(TensuraAttributes.MAX_MAGICULE);

                                        // convert remaining magicule percent -> consumed percent
                                        double missingMagicules =
                                                1.0 - magiculePercent;

                                        // With magiculePercentForNextIncrease 0.1 and two
                                        // refinements at 0.02 each, the chunk is 0.06, so 0.4
                                        // missing gives floor(6.67) = 6 steps instead of the 4 an
                                        // unrefined item would get.
                                        double magiculeChunk =
                                                config.magiculePercentForNextIncrease - bonusThreshold;

                                        double reductionPerChunk =
                                                config.magiculeCostReductionPerIncrease;

                                        // Refinements narrow each chunk, so the same spent
                                        // magicules yield more steps as refinements rise.
                                        // Example: a 0.1 chunk with no refinements and 35% missing
                                        // gives floor(3.5) = 3 steps. At 0.05 per chunk that
                                        // returns -0.15.
                                        int steps = (int)Math.floor(
                                                missingMagicules / magiculeChunk
                                        );

                                        double reduction = steps * reductionPerChunk;

                                        // The reduction is negated so that ADD_MULTIPLIED_TOTAL
                                        // scales the magic cost multiplier down: 6 steps at 0.05
                                        // give -0.3, a 30% lower total.
                                        return -reduction;
                                    },
                                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL,
                                    new ArtifactUnlockCondition()
                                            .addEPCondition(grade, ability)
                                            .addCondition((stack, player) -> {
                                                // Check if the item has the UnlockComponent
                                                if (!stack.has(ArtifactDataComponents.UNLOCKS.get())) {
                                                    // The condition only appends to an UnlockComponent
                                                    // that is already on the stack; it never creates
                                                    // one, so a stack without one can never pass.
                                                    return false; // Cannot proceed without component
                                                }

                                                // If the player has mastered the Commander skill, add the unlock
                                                if (SkillUtils.isSkillMastered(player, UniqueSkills.COMMANDER.get())) {
                                                    // Mastery writes the unlock name onto the stack
                                                    // itself. Once stored, the name stays in the
                                                    // component, and the final check passes even if
                                                    // mastery is later lost.
                                                    stack.set(                                                ArtifactDataComponents.UNLOCKS.get(),
                                                            stack.get(ArtifactDataComponents.UNLOCKS.get()).append("commanders_controlled_rage"));
                                                }

                                                // Now verify the component has the unlock
                                                UnlockComponent comp = stack.get(ArtifactDataComponents.UNLOCKS.get());
                                                // The result comes from the component rather than
                                                // the mastery check, so an unlock recorded earlier
                                                // keeps the effect available on this item.
                                                return comp.has("commanders_controlled_rage");
                                            })
                            ).build()).build();

    /**
     * All three effects are descriptions with no attribute supplier. Only shadow_slash_mode adds a
     * condition beyond the EP check: Shadow Striker mastery.
     */
    public static final ArtifactDefinition ShadowbindBracelet = ArtifactDefinition.builder("shadowbind_bracelet")
            .slot(ArtifactSlot.ARM)
            .grade1(
                    ((grade, ability) -> ArtifactEffect.builder("silent_strike")
                            .Description(grade, ability).build()),
                    ((grade, ability) -> ArtifactEffect.builder("armor_exploitation")
                            .Description(grade, ability).build()),
                    ((grade, ability) -> ArtifactEffect.builder("shadow_slash_mode")
                            .Description(
                                    new ArtifactUnlockCondition()
                                            .addEPCondition(grade, ability)
                                            .addCondition((stack, player) -> {
                                                // Check if the item has the UnlockComponent
                                                if (!stack.has(ArtifactDataComponents.UNLOCKS.get())) {
                                                    // Same pattern as the Commander unlock: the stack
                                                    // must already carry an UnlockComponent, which this
                                                    // lambda only reads and appends to.
                                                    return false; // Cannot proceed without component
                                                }

                                                // If the player has mastered the Shadow Striker skill, add the unlock
                                                if (SkillUtils.isSkillMastered(player, UniqueSkills.SHADOW_STRIKER.get())) {
                                                    // The name is written onto the item stack, so the
                                                    // unlock stays with the item rather than with the
                                                    // player who earned it.
                                                    stack.set(ArtifactDataComponents.UNLOCKS.get(),
                                                            stack.get(ArtifactDataComponents.UNLOCKS.get()).append("shadow_slash_mode"));
                                                }

                                                // Now verify the component has the unlock
                                                UnlockComponent comp = stack.get(ArtifactDataComponents.UNLOCKS.get());
                                                return comp.has("shadow_slash_mode");
                                            })
                            ).build())
            ).build();

    /**
     * Chant speed gains 10% plus 2% per refinement. Mastery gain starts at 1, which under
     * ADD_MULTIPLIED_TOTAL doubles the attribute, and adds 10% per refinement.
     */
    public static final ArtifactDefinition CrimsonMizuhiki = ArtifactDefinition.builder("crimson_mizuhiki")
            .slot(ArtifactSlot.EMLEM)
            .grade2((grade, ability) -> ArtifactEffect.builder("rapid_incantation")
                    .Unlockable(() -> TensuraAttributes.CHANT_SPEED, 0.1, 0.02, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, grade, ability).build(),
                    ((grade, ability) -> ArtifactEffect.builder("flow_of_mastery")
                    .Unlockable(() -> TensuraAttributes.ABILITY_MASTERY_GAIN, 1, 0.1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, grade, ability).build())).build();









    /**
     * Dodge chance scales by 5% plus 0.0133 per refinement, so three refinements give about 9%.
     * Presence sense adds a flat 2 plus 1 per refinement, and true_dodge carries only a
     * description.
     */
    public static final ArtifactDefinition HornsOfObservation = ArtifactDefinition.builder("horns_of_observation")
            .slot(ArtifactSlot.HEAD)
            .grade1((grade, ability) -> ArtifactEffect.builder("prediction_evasion")
                            .Unlockable(() -> TensuraAttributes.AUTO_MELEE_DODGE_CHANCE, 0.05, 0.0133, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, grade, ability).build(),
                    ((grade, ability) -> ArtifactEffect.builder("demonic_awareness")
                            .Unlockable(() -> TensuraAttributes.PRESENCE_SENSE, 2, 1, AttributeModifier.Operation.ADD_VALUE, grade, ability).build()),
                    ((grade, ability) -> ArtifactEffect.builder("true_dodge")
                            .Description(grade, ability).build())).build();

    /**
     * A new CurrentMasteryConfig is passed to Dynamic, while the function itself reads the
     * registered CurrentMasteryConfig for its cap and values.
     */
    public static final ArtifactDefinition TidalFin = ArtifactDefinition.builder("tidal_fin")
            .slot(ArtifactSlot.HEAD)
            .grade3(((grade, ability) -> ArtifactEffect.builder("current_mastery")
                    .Dynamic(
                        () -> ManasCoreAttributes.SWIM_SPEED_MULTIPLIER,
                        new CurrentMasteryConfig(),
                        (player, stack) -> {
                            CurrentMasteryConfig config = ConfigRegistry.getConfig(CurrentMasteryConfig.class);

                            RefinementComponent refinement = ArtifactRefinement.get(stack);
                            int refinementSteps = Math.max(0, refinement.upgrades().get(ability));
                            if (config.max_refinements != -1) {
                                refinementSteps = Math.min(refinementSteps, config.max_refinements);
                            }

                            // The skill must be both owned and toggled on; owning Water Current
                            // Control alone yields zero.
                            if (SkillUtils.hasSkill(player, CommonSkills.WATER_CURRENT_CONTROL.get()) && SkillUtils.isSkillToggled(player, CommonSkills.WATER_CURRENT_CONTROL.get())) {
                                // Scales the swim speed multiplier by base_value plus
                                // value_per_refinement for each counted refinement.
                                return config.base_value + config.value_per_refinement * refinementSteps;
                            }
                            return 0.0;
                        }
                        , AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, grade, ability).build())).build();

    /**
     * Movement speed scales by 1% plus 1% per refinement through the Unlockable overload with an
     * extra integer, here 9. focused_vision is a description given the integer 1.
     */
    public static final ArtifactDefinition SashOfQuickness = ArtifactDefinition.builder("sash_of_quickness")
            .slot(ArtifactSlot.BELT)
            .grade2((grade, ability) -> ArtifactEffect.builder("quick_movement")
                    .Unlockable(() -> Attributes.MOVEMENT_SPEED, 0.01, 0.01, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, 9, grade, ability).build(),
                    ((grade, ability) -> ArtifactEffect.builder("focused_vision")
                            .Description(1, grade, ability).build())).build();

    /**
     * Three grade1 effects: a reach bonus while holding a spear, then beast_aura and
     * kings_awakening as descriptions. beast_aura's integer is BeastAuraConfig.max_refinements(),
     * read once when this definition is built during class loading, and kings_awakening passes 0.
     */
    public static final ArtifactDefinition VermillionBirdCrown = ArtifactDefinition.builder("vermillion_bird_crown")
            .slot(ArtifactSlot.HEAD)
            .grade1((grade, ability) -> ArtifactEffect.builder("spear_sovereignty")
                    .Dynamic(
                            () -> Attributes.ENTITY_INTERACTION_RANGE,
                            new CurrentMasteryConfig(),
                            (player, stack) -> {
                                // The refinement cap comes from the registered
                                // CurrentMasteryConfig, which Tidal Fin's effect also reads, so
                                // changing its max_refinements affects both.
                                CurrentMasteryConfig config = ConfigRegistry.getConfig(CurrentMasteryConfig.class);

                                RefinementComponent refinement = ArtifactRefinement.get(stack);
                                int refinementSteps = Math.max(0, refinement.upgrades().get(ability));
                                if (config.max_refinements != -1) {
                                    refinementSteps = Math.min(refinementSteps, config.max_refinements);
                                }

                                // Only the main hand item's class is checked, so any
                                // SimpleSpearItem or subclass qualifies, and a spear in the off
                                // hand does not.
                                if (player.getMainHandItem().getItem() instanceof SimpleSpearItem) {
                                    // ADD_VALUE adds 1 plus one per refinement to interaction
                                    // range, so 2 refinements give +3; no other config value
                                    // enters the result.
                                    return 1 + refinementSteps;
                                }
                                return 0.0;
                            }
                            , AttributeModifier.Operation.ADD_VALUE, grade, ability).build(),
                    ((grade, ability) -> ArtifactEffect.builder("beast_aura")
                            .Description(
                                    ConfigRegistry.getConfig(BeastAuraConfig.class).max_refinements(),
                                    grade,
                                    ability
                            ).build()),
                            ((grade, ability) -> ArtifactEffect.builder("kings_awakening")
                            .Description(0, grade, ability).build())).build();

    // ---- Artifacts live list
    public static final List<ArtifactDefinition> ALL = List.of(TitanstrideGreaves, WarPendant, MagicuelConduitBelt, AmuletOfTheSylphs, LionEmblem, ShadowbindBracelet, CrimsonMizuhiki);
}
