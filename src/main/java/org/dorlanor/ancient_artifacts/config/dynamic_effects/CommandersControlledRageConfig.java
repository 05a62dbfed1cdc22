/*
 * Settings for one effect, stored in a fixed file. max_refinements defaults to 3 and is returned
 * through max_refinements(). The remaining fields only hold values here.
 */
package org.dorlanor.ancient_artifacts.config.dynamic_effects;

import io.github.manasmods.manascore.config.api.Comment;

import org.dorlanor.ancient_artifacts.config.SpecialEffectConfig;

public class CommandersControlledRageConfig extends SpecialEffectConfig {
    /**
     * Default 0.05 per refinement. At the default cap of 3 refinements that totals 0.15.
     */
    public double bonusThresholdPerRefinement = 0.05;
    public double magiculePercentForNextIncrease = 0.25;
    public double magiculeCostReductionPerIncrease = 0.10;
    @Comment("Max Refinement -1 is no max")
    public int max_refinements = 3;
    public boolean mastery_unlock = true;

    @Override
    public int max_refinements() {
        return max_refinements;
    }

    @Override
    public String getFileName() {
        return "ancient_artifacts/effect/commanders_controlled_rage";
    }
}
