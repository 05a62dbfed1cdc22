/*
 * Settings for one effect: an activation health fraction, a base value, a per-refinement value,
 * and a refinement cap of 2 returned by max_refinements().
 */
package org.dorlanor.ancient_artifacts.config.dynamic_effects;

import io.github.manasmods.manascore.config.api.Comment;

import org.dorlanor.ancient_artifacts.config.SpecialEffectConfig;

public class OgresWrathConfig extends SpecialEffectConfig {

    public double health_percent_for_activate = 0.25;
    public double base_value = 0.15;
    public double value_per_refinement = 0.025;
    @Comment("Max Refinement -1 is no max")
    public int max_refinements = 2;

    @Override
    public String getFileName() {
        return "ancient_artifacts/effect/ogres_wrath";
    }

    @Override
    public int max_refinements() {
        return max_refinements;
    }
}
