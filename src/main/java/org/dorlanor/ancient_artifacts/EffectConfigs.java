/*
 * Builds the loot and dynamic-effect configs. Each name in CONFIG.loot_changes becomes a
 * LootInstanceConfig, taken from the preset in DefaultLootInstanceConfigs when one exists and
 * created new otherwise. Each one is registered and appended to
 * AncientArtifacts.lootInstanceConfigs for the loot table hook. Six effect configs are then
 * registered.
 */
package org.dorlanor.ancient_artifacts;

import io.github.manasmods.manascore.config.ConfigRegistry;

import org.dorlanor.ancient_artifacts.config.DefaultLootInstanceConfigs;
import org.dorlanor.ancient_artifacts.config.LootInstanceConfig;
import org.dorlanor.ancient_artifacts.config.dynamic_effects.BeastAuraConfig;
import org.dorlanor.ancient_artifacts.config.dynamic_effects.CommandersControlledRageConfig;
import org.dorlanor.ancient_artifacts.config.dynamic_effects.CurrentMasteryConfig;
import org.dorlanor.ancient_artifacts.config.dynamic_effects.KingsAwakeningConfig;
import org.dorlanor.ancient_artifacts.config.dynamic_effects.OgresWrathConfig;
import org.dorlanor.ancient_artifacts.config.dynamic_effects.RisingInfernoConfig;

public class EffectConfigs {
    public static void register() {
        // CONFIG must already be loaded; AncientArtifacts.init does this first. A name that
        // appears twice is appended twice, which adds two pools to its loot table.
        for (String config : AncientArtifacts.CONFIG.loot_changes) {
            LootInstanceConfig lootInstanceConfig;
            // The preset is used whole; an unknown name gets a fresh config built from that name.
            if (DefaultLootInstanceConfigs.list.containsKey(config)) {
                ConfigRegistry.registerConfig(lootInstanceConfig = DefaultLootInstanceConfigs.list.get(config));
            } else {
                ConfigRegistry.registerConfig(lootInstanceConfig = new LootInstanceConfig(config));
            }

            AncientArtifacts.lootInstanceConfigs.add(lootInstanceConfig);
        }

        ConfigRegistry.registerConfig(new OgresWrathConfig());
        ConfigRegistry.registerConfig(new RisingInfernoConfig());
        ConfigRegistry.registerConfig(new CommandersControlledRageConfig());
        ConfigRegistry.registerConfig(new CurrentMasteryConfig());
        ConfigRegistry.registerConfig(new BeastAuraConfig());
        ConfigRegistry.registerConfig(new KingsAwakeningConfig());
    }
}
