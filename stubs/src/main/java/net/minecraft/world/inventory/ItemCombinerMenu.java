// Stand-in for Minecraft's two-input, one-result menu: a change to the inputs makes the result anew.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    protected final ResultContainer resultSlots = new ResultContainer();
    protected final Container inputSlots;
    protected final ContainerLevelAccess access;
    protected final Player player;

    public ItemCombinerMenu(MenuType<?> menuType, int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(menuType, containerId);
        this.access = access;
        this.player = playerInventory.player;
        this.inputSlots = new SimpleContainer(2) {
            @Override
            public void setChanged() {
                slotsChanged(this);
            }
        };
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
