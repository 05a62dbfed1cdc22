// Stand-in for Minecraft's loot number provider.
package net.minecraft.world.level.storage.loot.providers.number;

import java.util.Random;

public interface NumberProvider {
    float getFloat(Random random);

    default int getInt(Random random) {
        return Math.round(getFloat(random));
    }
}
