// Stand-in for Minecraft's loot table: pools rolled together.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.item.ItemStack;

public record LootTable(List<LootPool> pools) {
    public static Builder lootTable() {
        return new Builder();
    }

    /**
     * Applies no table functions and doesn't split oversized stacks, unlike the game.
     */
    public List<ItemStack> getRandomItems(Random random) {
        List<ItemStack> items = new ArrayList<>();
        for (LootPool pool : pools) {
            pool.addRandomItems(items::add, random);
        }
        return items;
    }

    public static final class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public LootTable build() {
            return new LootTable(List.copyOf(pools));
        }
    }
}
