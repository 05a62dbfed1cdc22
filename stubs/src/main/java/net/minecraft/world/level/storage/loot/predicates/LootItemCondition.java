// Stand-in for Minecraft's loot condition.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.Random;

public interface LootItemCondition {
    boolean test(Random random);

    interface Builder {
        LootItemCondition build();
    }
}
