// Stand-in for Minecraft's block state: only whether the block is solid.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public record BlockState(boolean solid) {
    public boolean isSolidRender(Level level, BlockPos pos) {
        return solid;
    }
}
