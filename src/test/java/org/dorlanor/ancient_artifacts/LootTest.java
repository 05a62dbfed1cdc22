/*
 * Loads the configured artifact loot table from the test server and checks its single pool: one
 * roll, a 0.05 chance condition and seven weighted artifact entries. It then samples the table
 * 200,000 times with a seeded Random to check the drop rate and the relative weights. Finally it
 * checks that a table with no config gained no pool.
 */
package org.dorlanor.ancient_artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

import org.dorlanor.ancient_artifacts.registry.ArtifactItems;
import org.dorlanor.ancient_artifacts.registry.Artifacts;
import org.junit.jupiter.api.Test;

/** Job 3: the configured loot table gets one extra pool of artifacts. */
class LootTest {
    /**
     * Looks the table up by its resource id through the test server.
     */
    private static LootTable load(String id) {
        return TestGame.server().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.parse(id)));
    }

    @Test
    void configuredTableGetsOneArtifactPool() {
        LootTable table = load("artifacts:artifact");
        assertEquals(1, table.pools().size());
        LootPool pool = table.pools().getFirst();
        assertEquals(ConstantValue.exactly(1.0f), pool.rolls());
        assertEquals(List.of(new LootItemRandomChanceCondition(0.05f)), pool.conditions());
        // The weights sum to 34 (1+1+4+4+4+10+10). The list comparison also fixes the order of the
        // entries.
        assertEquals(List.of(
                new LootItem(ArtifactItems.get(Artifacts.ShadowbindBracelet), 1),
                new LootItem(ArtifactItems.get(Artifacts.LionEmblem), 1),
                new LootItem(ArtifactItems.get(Artifacts.WarPendant), 4),
                new LootItem(ArtifactItems.get(Artifacts.CrimsonMizuhiki), 4),
                new LootItem(ArtifactItems.get(Artifacts.AmuletOfTheSylphs), 4),
                new LootItem(ArtifactItems.get(Artifacts.TitanstrideGreaves), 10),
                new LootItem(ArtifactItems.get(Artifacts.MagicuelConduitBelt), 10)), pool.entries());

        // The fixed seed 7 makes the sampled counts the same on every run.
        Random random = new Random(7);
        Map<Item, Integer> drops = new HashMap<>();
        int rolls = 200_000;
        for (int i = 0; i < rolls; i++) {
            // Counts one drop per returned stack, keyed by item, whatever the stack's size.
            for (ItemStack stack : table.getRandomItems(random)) drops.merge(stack.getItem(), 1, Integer::sum);
        }
        int total = drops.values().stream().mapToInt(Integer::intValue).sum();
        // About 10,000 drops are expected from 200,000 rolls; the 0.003 tolerance allows 600 drops
        // either way.
        assertEquals(0.05, total / (double) rolls, 0.003);
        // Greaves (10) against the bracelet (1): about ten to one.
        double ratio = drops.get(ArtifactItems.get(Artifacts.TitanstrideGreaves)) / (double) drops.get(ArtifactItems.get(Artifacts.ShadowbindBracelet));
        // Expected counts are about 2941 greaves (0.05 × 10/34 × 200,000) against 294 bracelets; a
        // ratio from 8.5 to 11.5 passes.
        assertEquals(10.0, ratio, 1.5);

        // The simple dungeon table has no config, so it is expected to have no pools at all.
        assertTrue(load("minecraft:chests/simple_dungeon").pools().isEmpty());
    }
}
