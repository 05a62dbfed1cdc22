/*
 * Reads and writes a player's first and last combat tick through two getter and setter pairs. Each
 * is an @ExpectPlatform method forwarding to PlatformCombatHelperImpl.
 */
package org.dorlanor.ancient_artifacts.platform;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.minecraft.world.entity.player.Player;

import org.dorlanor.ancient_artifacts.platform.neoforge.PlatformCombatHelperImpl;

public class PlatformCombatHelper {

    @ExpectPlatform
    public static void setLastCombatTick(Player player, long value) {
        PlatformCombatHelperImpl.setLastCombatTick(player, value);
    }

    @ExpectPlatform
    public static long getLastCombatTick(Player player) {
        return PlatformCombatHelperImpl.getLastCombatTick(player);
    }

    /**
     * The first tick is stored separately from the last, so callers must set each one themselves.
     */
    @ExpectPlatform
    public static void setFirstCombatTick (Player player, long value) {
        PlatformCombatHelperImpl.setFirstCombatTick(player, value);
    }

    @ExpectPlatform
    public static long getFirstCombatTick (Player player) {
        return PlatformCombatHelperImpl.getFirstCombatTick(player);
    }
}
