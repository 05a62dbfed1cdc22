// Stand-in for Minecraft's two-input, one-result menu: a change to the inputs makes the result anew.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    protected final ResultContainer resultSlots = new ResultContainer();
    protected final Container inputSlots = new SimpleContainer(2) {
        @Override
        public void setChanged() {
            slotsChanged(this);
        }
    };

    /**
     * Adds no player inventory slots and ignores the menu type and access, unlike the game.
     */
    public ItemCombinerMenu(MenuType<?> menuType, int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        addSlot(new Slot(inputSlots, 0));
        addSlot(new Slot(inputSlots, 1));
        addSlot(new Slot(resultSlots, 0));
    }

    public abstract void createResult();

    @Override
    public void slotsChanged(Container container) {
        if (container == inputSlots) createResult();
    }
}
