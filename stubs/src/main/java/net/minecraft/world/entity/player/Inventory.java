// Stand-in for Minecraft's player inventory: 36 slots, the first one selected, and ticking the stacks.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    /**
     * Always slot 0; the game's selection can be any hotbar slot.
     */
    public ItemStack getSelected() {
        return items.get(0);
    }

    public void tick() {
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (!stack.isEmpty()) {
                stack.getItem().inventoryTick(stack, player.level(), player, i, i == 0);
            }
        }
    }
}
