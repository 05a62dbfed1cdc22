// Stand-in for Minecraft's random-chance loot condition.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.Random;

public record LootItemRandomChanceCondition(float probability) implements LootItemCondition {
    public static LootItemCondition.Builder randomChance(float probability) {
        return () -> new LootItemRandomChanceCondition(probability);
    }

    @Override
    public boolean test(Random random) {
        // Draws from the passed Random rather than a LootContext's.
        return random.nextFloat() < probability;
    }
}
