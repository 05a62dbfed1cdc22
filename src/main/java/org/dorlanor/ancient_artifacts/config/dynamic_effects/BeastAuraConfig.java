/*
 * Aura-cost settings read by RoaringLionPunchArtMixin. It uses the mastered or unmastered base,
 * plus a per-refinement increase, with -1 meaning no refinement cap.
 */
package org.dorlanor.ancient_artifacts.config.dynamic_effects;

import org.dorlanor.ancient_artifacts.config.SpecialEffectConfig;

public class BeastAuraConfig extends SpecialEffectConfig {

    public int max_refinements = -1;
    public int ap_max_usage_increase_per_refinement = 2000;
    public int ap_max_usage_mastered = 10000;
    public int ap_max_usage = 6000;

    @Override
    public int max_refinements() {
        return max_refinements;
    }

    @Override
    public String getFileName() {
        return "ancient_artifacts/effect/beast_aura";
    }
}
