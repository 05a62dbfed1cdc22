// Stand-in for Minecraft's player abilities: flying and the flying speed.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean flying;

    public float getFlyingSpeed() {
        return 0.05F;
    }
}
