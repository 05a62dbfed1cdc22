/*
 * Per-effect settings, made up of an id, a base value, a value per refinement and a refinement
 * cap, stored in a file named after the id.
 */
package org.dorlanor.ancient_artifacts.config;

import io.github.manasmods.manascore.config.api.Comment;
import io.github.manasmods.manascore.config.api.ManasConfig;

public class UnlockableEffectConfig extends ManasConfig {
    public String id;
    public double baseValue;
    public double valuePerRefinement;
    @Comment("Max Refinement -1 is no max")
    public int maxRefinement;

    /**
     * With only an id, baseValue, valuePerRefinement and maxRefinement stay at 0.
     */
    public UnlockableEffectConfig(String id) {
        this.id = id;
    }

    public UnlockableEffectConfig(String id, double defaultBaseValue, double defaultValuePerRefinement, int defaultMaxRefinementSteps) {
        this.id = id;
        baseValue = defaultBaseValue;
        valuePerRefinement = defaultValuePerRefinement;
        maxRefinement = defaultMaxRefinementSteps;
    }

    @Override
    public String getFileName() {
        // The id is appended unchanged, so an id of "x" maps to "ancient_artifacts/effect/x".
        return "ancient_artifacts/effect/"+ id;
    }
}
