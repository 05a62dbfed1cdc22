/*
 * Stacking settings for one effect: a stack cap, an increase per stack, the interval between
 * stacks, the reduction per refine, and a refinement cap of 2.
 */
package org.dorlanor.ancient_artifacts.config.dynamic_effects;

import io.github.manasmods.manascore.config.api.Comment;

import org.dorlanor.ancient_artifacts.config.SpecialEffectConfig;

public class RisingInfernoConfig extends SpecialEffectConfig {

    public double max_stack = 0.2;
    public double increase_per_stack = 0.01;
    /**
     * Default interval of 3, with 0.25 subtracted per refine in the reduction field's units.
     */
    public double time_till_next_stack = 3;
    public double time_reduction_per_refine = 0.25;
    @Comment("Max Refinement -1 is no max")
    public int max_refinements = 2;


    @Override
    public String getFileName() {
        return "ancient_artifacts/effect/rising_inferno";
    }

    @Override
    public int max_refinements() {
        return max_refinements;
    }
}
