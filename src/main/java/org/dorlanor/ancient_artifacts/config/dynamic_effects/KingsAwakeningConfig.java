/*
 * Effect config with a fixed file name. It has no tunable fields.
 */
package org.dorlanor.ancient_artifacts.config.dynamic_effects;

import org.dorlanor.ancient_artifacts.config.SpecialEffectConfig;

public class KingsAwakeningConfig extends SpecialEffectConfig {
    @Override
    public int max_refinements() {
        // Hard-coded, so the cap can't be changed through the config file.
        return 0;
    }

    @Override
    public String getFileName() {
        return "ancient_artifacts/effect/kings_awakening";
    }
}
