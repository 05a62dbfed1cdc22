// Stand-in for Minecraft's item loot entry.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record LootItem(Item item, int weight) implements LootPoolEntryContainer {
    public static Builder lootTableItem(Item item) {
        return new Builder(item);
    }

    @Override
    public ItemStack createItemStack() {
        // Always one item, since no item functions such as set count run here.
        return new ItemStack(item);
    }

    public static final class Builder implements LootPoolEntryContainer.Builder {
        private final Item item;
        private int weight = 1;

        private Builder(Item item) {
            this.item = item;
        }

        public Builder setWeight(int weight) {
            this.weight = weight;
            return this;
        }

        @Override
        public LootItem build() {
            return new LootItem(item, weight);
        }
    }
}
