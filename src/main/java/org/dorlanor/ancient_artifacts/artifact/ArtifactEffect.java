/*
 * Defines the sealed set of artifact effects (Description, Dynamic, Multi, Unlockable) and a
 * Builder that assembles one of them. Each configuration method of the Builder records which kind
 * to produce and stores that kind's fields. build() then switches on the recorded kind and calls
 * the matching constructor. The overloads taking grade and ability build an
 * ArtifactUnlockCondition via addEPCondition(grade, ability) and delegate to the general form. A
 * kind method must be called before build(), because switching on a null type throws
 * NullPointerException.
 */
package org.dorlanor.ancient_artifacts.artifact;

import java.util.List;
import java.util.OptionalInt;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.ToDoubleBiFunction;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.config.SpecialEffectConfig;

public sealed interface ArtifactEffect permits DescriptionArtifactEffect, DynamicAttributeArtifactEffect, MultiArtifactEffect, UnlockableAttributeArtifactEffect {
    String id();

    // the actual description of the effect
    List<Component> description(ItemStack stack, Player player, ArtifactDefinition definition);

    /**
     * Same as the other description method, but with the refinement given by the caller rather
     * than left to the implementation.
     */
    List<Component> description(ItemStack stack, Player player, ArtifactDefinition definition, int refinement);

    // unlock condition of the effect
    ArtifactUnlockCondition unlockCondition();

    // the max refinement that the artifact effect will correspond to
    OptionalInt maxRefinement();

    static Builder builder(String id) {
        return new Builder(id);
    }

    /**
     * Mutable and single-use in practice, since calling a second kind method replaces type but
     * keeps any field the first call stored.
     */
    final class Builder {
        /**
         * Written by every kind method and read only by build() to choose the record to construct.
         */
        private artifactType type;
        private String id;
        private Supplier<Holder<Attribute>> attributeSupplier;
        private double baseValue;
        private double valuePerRefinement; // the value per refinement step if stacking
        private ArtifactUnlockCondition unlockCondition; // the condition to unlock each effect (usually ep ranges)
        /**
         * Only Dynamic stores this, and that effect computes its value per player and stack
         * through it.
         */
        private ToDoubleBiFunction<Player, ItemStack> valueProvider;
        private SpecialEffectConfig specialEffectConfig;
        private Operation operation; // how the attribute modifier is applied

        /**
         * Has one constant per concrete effect that build() creates.
         */
        private enum artifactType {
            Unlockable,
            Description,
            Multi,
            Dynamic;
        }

        public Builder(String id) {
            this.id = id;
        }

        /// optional cap on the refinement steps of the effect
        private OptionalInt maxRefinementSteps = OptionalInt.empty();

        /**
         * Only set by Multi and only passed on when the kind is Multi.
         */
        private List<ArtifactEffect> artifactEffectList;

        /**
         * The condition is created first and handed to the function, so the child effects can be
         * built around the same condition object as the parent. For example, Multi(f, 1, 2) gives
         * f a condition holding the EP check for grade 1, ability 2.
         */
        public Builder Multi(Function<ArtifactUnlockCondition, List<ArtifactEffect>> artifactEffectList, int grade, int ability) {
            ArtifactUnlockCondition unlockCondition = new ArtifactUnlockCondition().addEPCondition(grade, ability);
            return this.Multi(unlockCondition, artifactEffectList.apply(unlockCondition));
        }

        public Builder Multi(Function<ArtifactUnlockCondition, List<ArtifactEffect>> artifactEffectList, ArtifactUnlockCondition unlockCondition) {
            return this.Multi(unlockCondition, artifactEffectList.apply(unlockCondition));
        }

        /**
         * Uses the list as given, so its effects get no condition from this builder.
         */
        public Builder Multi(List<ArtifactEffect> artifactEffectList, int grade, int ability) {
            return this.Multi(new ArtifactUnlockCondition().addEPCondition(grade, ability), artifactEffectList);
        }

        public Builder Multi(ArtifactUnlockCondition unlockCondition, List<ArtifactEffect> artifactEffectList) {
            this.type = artifactType.Multi;
            this.unlockCondition = unlockCondition;
            this.artifactEffectList = artifactEffectList;
            return this;
        }

        /// used for Description Effects which are just a description with no statistical changes at all
        public Builder Description(int grade, int ability) {
            return this.Description(new ArtifactUnlockCondition().addEPCondition(grade, ability));
        }

        /**
         * Wraps the int cap in OptionalInt.of before it reaches the general form.
         */
        public Builder Description(int max_refinement, int grade, int ability) {
            return this.Description(OptionalInt.of(max_refinement), new ArtifactUnlockCondition().addEPCondition(grade, ability));
        }

        /// general form of Description with an optional max refinement
        public Builder Description(OptionalInt max_refinement, ArtifactUnlockCondition unlockCondition) {
            this.type = artifactType.Description;
            // An empty argument leaves any cap stored earlier in place rather than clearing it.
            if (max_refinement.isPresent()) {
                maxRefinementSteps = max_refinement;
            }
            this.unlockCondition = unlockCondition;
            return this;
        }

        /**
         * Does not touch maxRefinementSteps, so a cap stored by an earlier call still reaches
         * build().
         */
        public Builder Description(ArtifactUnlockCondition unlockCondition) {
            this.type = artifactType.Description;
            this.unlockCondition = unlockCondition;
            return this;
        }

        /// used for Dynamic Effects which have binary on/off states rather than increasing on refinement
        public Builder Dynamic(Supplier<Holder<Attribute>> attributeSupplier, SpecialEffectConfig specialEffectConfig, ToDoubleBiFunction<Player, ItemStack> valueProvider, Operation operation, int grade, int ability) {
            return this.Dynamic(attributeSupplier, specialEffectConfig, valueProvider, operation, new ArtifactUnlockCondition().addEPCondition(grade, ability));
        }

        /// general form of Dynamic
        public Builder Dynamic(Supplier<Holder<Attribute>> attributeSupplier, SpecialEffectConfig specialEffectConfig, ToDoubleBiFunction<Player, ItemStack> valueProvider, Operation operation, ArtifactUnlockCondition unlockCondition) {
            // Each of the five values passed in is stored here. Together with id they are
            // everything build() hands to the Dynamic effect.
            this.type = artifactType.Dynamic;
            this.specialEffectConfig = specialEffectConfig;
            this.attributeSupplier = attributeSupplier;
            this.valueProvider = valueProvider;
            this.operation = operation;
            this.unlockCondition = unlockCondition;
            return this;
        }

        // used for an Unlockable attribute that scales with refinement
        public Builder Unlockable(Supplier<Holder<Attribute>> attributeSupplier, double baseValue, double valuePerRefinement, Operation operation, int grade, int ability) {
            return this.Unlockable(attributeSupplier, baseValue, valuePerRefinement, operation, new ArtifactUnlockCondition().addEPCondition(grade, ability), OptionalInt.empty());
        }

        public Builder Unlockable(Supplier<Holder<Attribute>> attributeSupplier, double baseValue, double valuePerRefinement, Operation operation, int maxRefinementSteps, int grade, int ability) {
            return this.Unlockable(attributeSupplier, baseValue, valuePerRefinement, operation, new ArtifactUnlockCondition().addEPCondition(grade, ability), OptionalInt.of(maxRefinementSteps));
        }

        // general form of Unlockable
        public Builder Unlockable(Supplier<Holder<Attribute>> attributeSupplier, double baseValue, double valuePerRefinement, Operation operation, ArtifactUnlockCondition unlockCondition) {
            return this.Unlockable(attributeSupplier, baseValue, valuePerRefinement, operation, unlockCondition, OptionalInt.empty());
        }

        /**
         * Unlike Description, this overwrites maxRefinementSteps unconditionally, so an empty
         * argument clears an earlier cap.
         */
        public Builder Unlockable(Supplier<Holder<Attribute>> attributeSupplier, double baseValue, double valuePerRefinement, Operation operation, ArtifactUnlockCondition unlockCondition, OptionalInt maxRefinementSteps) {
            this.type = artifactType.Unlockable;
            this.attributeSupplier = attributeSupplier;
            this.baseValue = baseValue;
            this.valuePerRefinement = valuePerRefinement;
            this.operation = operation;
            this.maxRefinementSteps = maxRefinementSteps;
            this.unlockCondition = unlockCondition;
            return this;
        }

        public ArtifactEffect build() {
            switch (type) {
                case Unlockable:
                    // A present cap selects the constructor that takes an int limit, and an empty
                    // one selects the constructor without it. For example, Unlockable(..., 5, 1,
                    // 0) stores OptionalInt.of(5) and reaches the first branch with 5.
                    if (maxRefinementSteps.isPresent()) {
                        return new UnlockableAttributeArtifactEffect(id, attributeSupplier, baseValue, valuePerRefinement, operation, unlockCondition, maxRefinementSteps.getAsInt());
                    } else {
                        return new UnlockableAttributeArtifactEffect(id, attributeSupplier, baseValue, valuePerRefinement, operation, unlockCondition);
                    }
                case Description:
                    // Either branch passes a cap that equals the stored one, whether present or
                    // empty.
                    if (maxRefinementSteps.isPresent()) {
                        return new DescriptionArtifactEffect(id, maxRefinementSteps, unlockCondition);
                    } else {
                        return new DescriptionArtifactEffect(id, OptionalInt.empty(), unlockCondition);
                    }
                case Multi:
                    // Passes the list reference kept by Multi and the condition that Multi built
                    // or received.
                    return new MultiArtifactEffect(id, unlockCondition, artifactEffectList);
                case Dynamic:
                    return new DynamicAttributeArtifactEffect(id, attributeSupplier, specialEffectConfig, valueProvider, operation, unlockCondition);
                default:
                    return new DescriptionArtifactEffect(id, OptionalInt.empty(), new ArtifactUnlockCondition().addCondition(((stack, player) -> true)));
            }
        }
    }
}
