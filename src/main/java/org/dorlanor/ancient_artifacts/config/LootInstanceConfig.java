/*
 * Loot settings for one loot id: a chance and a list of item strings, each ending in a
 * colon-separated number. The config file path is derived from the loot id.
 */
package org.dorlanor.ancient_artifacts.config;

import io.github.manasmods.manascore.config.api.ManasConfig;

import java.util.List;

public class LootInstanceConfig extends ManasConfig {

    /**
     * Leaves chance at 0.05 and itemWeights at the built-in list.
     */
    public LootInstanceConfig(String loot_id) {
        this.loot_id = loot_id;
    }
    public LootInstanceConfig(String loot_id,float chance,List<String> ItemWeight) {
        this.loot_id = loot_id;
        this.chance = chance;
        this.itemWeights = ItemWeight;
    }

    public String loot_id;
    public float chance = 0.05f;
    public List<String> itemWeights = List.of(
            "ancient_artifacts:shadowbind_bracelet:1",
            "ancient_artifacts:lion_emblem:1",
            "ancient_artifacts:war_pendant:4",
            "ancient_artifacts:crimson_mizuhiki:4",
            "ancient_artifacts:amulet_of_the_sylphs:4",
            "ancient_artifacts:titanstride_greaves:10",
            "ancient_artifacts:magicule_conduit_belt:10"
    );

    @Override
    public String getFileName() {
        // loot_id must be non-null here. Each ':' becomes '/', so "artifacts:artifact" gives
        // "ancient_artifacts/loot/artifacts/artifact".
        return "ancient_artifacts/loot/" + loot_id.replace(':','/');
    }
}
