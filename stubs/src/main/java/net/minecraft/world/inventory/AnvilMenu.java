// Stand-in for Minecraft's anvil menu; its own result is only renaming the input.
package net.minecraft.world.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.StringUtil;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class AnvilMenu extends ItemCombinerMenu {
    public static final int INPUT_SLOT = 0;
    public static final int ADDITIONAL_SLOT = 1;
    public static final int RESULT_SLOT = 2;
    private final DataSlot cost = DataSlot.standalone();
    private int repairItemCountCost;
    private String itemName;

    public AnvilMenu(int containerId, Inventory playerInventory) {
        super(null, containerId, playerInventory, null);
    }

    /** With only an input, a changed name gives a renamed copy at cost 1; anything else gives no result. */
    @Override
    public void createResult() {
        // Only renaming: no repair, combining or prior-work penalty, so any result costs 1.
        ItemStack input = inputSlots.getItem(INPUT_SLOT);
        ItemStack result = ItemStack.EMPTY;
        repairItemCountCost = 0;
        if (!input.isEmpty() && inputSlots.getItem(ADDITIONAL_SLOT).isEmpty()) {
            if (StringUtil.isBlank(itemName)) {
                if (input.has(DataComponents.CUSTOM_NAME)) {
                    result = input.copy();
                    result.remove(DataComponents.CUSTOM_NAME);
                }
            } else if (!itemName.equals(input.getHoverName().getString())) {
                result = input.copy();
                result.set(DataComponents.CUSTOM_NAME, Component.literal(itemName));
            }
        }
        resultSlots.setItem(0, result);
        cost.set(result.isEmpty() ? 0 : 1);
    }

    /**
     * Takes any name, unlike the game, which filters and caps it and returns false when unchanged.
     */
    public boolean setItemName(String itemName) {
        this.itemName = itemName;
        createResult();
        return true;
    }

    public int getCost() {
        return cost.get();
    }
}
