/*
 * Settings for one effect, with a base value of 0.50 and 0.05 per refinement. max_refinements
 * defaults to -1, which its annotation marks as no cap.
 */
package org.dorlanor.ancient_artifacts.config.dynamic_effects;

import io.github.manasmods.manascore.config.api.Comment;

import org.dorlanor.ancient_artifacts.config.SpecialEffectConfig;

public class CurrentMasteryConfig extends SpecialEffectConfig {


    public double base_value = 0.50;
    public double value_per_refinement = 0.05;
    @Comment("Max Refinement -1 is no max")
    public int max_refinements = -1;

    @Override
    public String getFileName() {
        return "ancient_artifacts/effect/current_mastery";
    }

    @Override
    public int max_refinements() {
        return max_refinements;
    }
}
