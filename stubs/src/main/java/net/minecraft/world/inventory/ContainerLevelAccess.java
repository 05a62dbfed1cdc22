// Stand-in for Minecraft's access to the block a menu was opened at.
package net.minecraft.world.inventory;

public interface ContainerLevelAccess {
}
