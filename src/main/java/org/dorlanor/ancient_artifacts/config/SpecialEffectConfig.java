/*
 * Base for effect configs. Each subclass must report its maximum refinement count.
 */
package org.dorlanor.ancient_artifacts.config;

import io.github.manasmods.manascore.config.api.ManasConfig;

public abstract class SpecialEffectConfig extends ManasConfig {
    public abstract int max_refinements();

}
