package org.dorlanor.ancient_artifacts.artifact;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.dorlanor.ancient_artifacts.component.RefinementComponent;

/**
 * Immutable description of one Ancient Artifact and how it interacts with the player.
 */
public record ArtifactDefinition(
        String id,
        // target slot that the artifact occupies
        ArtifactSlot slot,
        RefinementComponent defaultRefinement,
        // effects are given their index when they are set up
        List<ArtifactEffect> artifactEffects) {

    /**
     * Validates the required parts and copies the effect list.
     */
    public ArtifactDefinition {
        // All three must be non-null, so build() fails here if slot() was never called on the
        // builder.
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(slot, "slot");
        Objects.requireNonNull(defaultRefinement, "defaultRefinement");
        // List.copyOf gives an unmodifiable copy, so later builder additions don't reach this
        // record; it throws on a null list or a null element.
        artifactEffects = List.copyOf(artifactEffects);
    }

    /**
     * Starts a builder for the artifact with the given id.
     */
    public static Builder builder(String id) {
        return new Builder(id);
    }

    public static final class Builder {
        private final String id;
        private ArtifactSlot slot;
        /**
         * Kept only when no grade method or defaultRefinement override is called before build().
         */
        private RefinementComponent defaultRefinement = RefinementComponent.DEFAULT;
        private final List<ArtifactEffect> artifactEffects = new ArrayList<>();

        private Builder(String id) {
            this.id = id;
        }

        /// Sets the `ArtifactSlot` by providing the respective slot
        public Builder slot(ArtifactSlot slot) {
            this.slot = Objects.requireNonNull(slot, "slot");
            return this;
        }

        // grade 1 artifacts
        /**
         * Adds the three grade 1 effects and sets the default refinement to grade 1.
         */
        public Builder grade1(ArtifactEffectProvider artifactEffect, ArtifactEffectProvider artifactEffect1, ArtifactEffectProvider artifactEffect2) {
            // The ability number is the effect's order within this call, 0 to 2. Several grade
            // calls append to the same list, and the last one called sets the default refinement.
            artifactEffects.add(artifactEffect.apply(1, 0));
            artifactEffects.add(artifactEffect1.apply(1, 1));
            artifactEffects.add(artifactEffect2.apply(1, 2));

            // The list has one zero for each effect added above.
            defaultRefinement = new RefinementComponent(1, List.of(0, 0, 0));
            return this;
        }

        // grade 2 artifacts
        /**
         * Adds the two grade 2 effects and sets the default refinement to grade 2.
         */
        public Builder grade2(ArtifactEffectProvider artifactEffect, ArtifactEffectProvider artifactEffect1) {
            artifactEffects.add(artifactEffect.apply(2, 0));
            artifactEffects.add(artifactEffect1.apply(2, 1));

            defaultRefinement = new RefinementComponent(2, List.of(0, 0));
            return this;
        }

        // grade 3 artifacts
        /**
         * Adds the single grade 3 effect and sets the default refinement to grade 3.
         */
        public Builder grade3(ArtifactEffectProvider artifactEffect) {
            artifactEffects.add(artifactEffect.apply(3, 0));

            defaultRefinement = new RefinementComponent(3, List.of(0));
            return this;
        }

        /**
         * Overrides the default refinement set by the grade methods.
         */
        public Builder defaultRefinement(int grade, int refinement) {
            // Replaces whatever a grade method set, so it only sticks if called after that grade
            // method.
            defaultRefinement = new RefinementComponent(grade, refinement, new ArrayList<>());
            return this;
        }

        /**
         * Overrides the default refinement set by the grade methods.
         */
        public Builder defaultRefinement(int grade) {
            defaultRefinement = new RefinementComponent(grade, 1, new ArrayList<>());
            return this;
        }

        /**
         * Builds an immutable {@link ArtifactDefinition}.
         */
        public ArtifactDefinition build() {
            return new ArtifactDefinition(id, slot, defaultRefinement, artifactEffects);
        }

        // `accepts` (grade, ability) of the artifact to create. This is so that the grade and ability don't get mixed up in methods like `grade1`
        @FunctionalInterface
        public interface ArtifactEffectProvider {
            /**
             * Grade comes first and ability second, matching the order the grade methods pass
             * them.
             */
            ArtifactEffect apply(int grade, int ability);
        }
    }
}
