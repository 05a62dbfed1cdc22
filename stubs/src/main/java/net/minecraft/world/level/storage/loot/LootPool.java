// Stand-in for Minecraft's loot pool: rolls, conditions and weighted entries.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public record LootPool(NumberProvider rolls, List<LootItemCondition> conditions, List<LootPoolEntryContainer> entries) {
    public static Builder lootPool() {
        return new Builder();
    }

    /** When every condition passes, each roll picks one entry by weight. */
    public void addRandomItems(Consumer<ItemStack> output, Random random) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(random)) return;
        }
        // Weights ignore luck and quality, and there are no bonus rolls or item functions, unlike
        // the game.
        int totalWeight = entries.stream().mapToInt(LootPoolEntryContainer::weight).sum();
        for (int roll = rolls.getInt(random); roll > 0 && totalWeight > 0; roll--) {
            int pick = random.nextInt(totalWeight);
            for (LootPoolEntryContainer entry : entries) {
                pick -= entry.weight();
                if (pick < 0) {
                    output.accept(entry.createItemStack());
                    break;
                }
            }
        }
    }

    public static final class Builder {
        private NumberProvider rolls;
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();

        public Builder setRolls(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder when(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return this;
        }

        public Builder add(LootPoolEntryContainer.Builder entry) {
            entries.add(entry.build());
            return this;
        }

        public LootPool build() {
            return new LootPool(rolls, List.copyOf(conditions), List.copyOf(entries));
        }
    }
}
