// Stand-in for Minecraft's constant loot number.
package net.minecraft.world.level.storage.loot.providers.number;

import java.util.Random;

public record ConstantValue(float value) implements NumberProvider {
    public static ConstantValue exactly(float value) {
        return new ConstantValue(value);
    }

    @Override
    public float getFloat(Random random) {
        return value;
    }
}
