// Stand-in for Minecraft's sound events that the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent ILLUSIONER_MIRROR_MOVE = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.illusioner.mirror_move"));
    public static final SoundEvent PLAYER_ATTACK_CRIT = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.player.attack.crit"));

    private SoundEvents() {
    }
}
