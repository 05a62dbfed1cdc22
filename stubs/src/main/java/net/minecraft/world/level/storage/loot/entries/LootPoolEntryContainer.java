// Stand-in for Minecraft's loot pool entry: a weighted stack maker.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.ItemStack;

public interface LootPoolEntryContainer {
    int weight();

    ItemStack createItemStack();

    interface Builder {
        LootPoolEntryContainer build();
    }
}
