// Stand-in for Minecraft's menu types.
package net.minecraft.world.inventory;

public final class MenuType<T extends AbstractContainerMenu> {
}
