/*
 * Tracks a per-player combat window in entity ticks and stores its first and last combat ticks
 * through PlatformCombatHelper; enterCombat writes them and isInCombat reads them.
 */
package org.dorlanor.ancient_artifacts.attachments;

import net.minecraft.world.entity.player.Player;

import org.dorlanor.ancient_artifacts.platform.PlatformCombatHelper;

public class CombatTracker {
    private static final int COMBAT_DURATION_TICKS = 100; // 5 seconds

    public static void enterCombat(Player player) {
        long currentTick = player.tickCount;
        // Only a new window resets the first tick, so hits inside an open window keep its start.
        if (!isInCombat(player)) {
            setFirstCombatTick(player, currentTick);
        }
        setLastCombatTick(player, currentTick);
    }

    public static boolean isInCombat(Player player) {
        long lastCombatTick = getLastCombatTick(player);
        // With the last tick at 200, this is true through tick 299 and false from 300; a stored 0
        // reads as no combat.
        return player.tickCount - lastCombatTick < COMBAT_DURATION_TICKS && lastCombatTick > 0;
    }

    public static void setLastCombatTick(Player player, long tick) {
        PlatformCombatHelper.setLastCombatTick(player, tick);
    }

    public static void setFirstCombatTick(Player player, long tick) {
        PlatformCombatHelper.setFirstCombatTick(player, tick);
    }

    public static long getLastCombatTick(Player player) {
        return PlatformCombatHelper.getLastCombatTick(player);
    }

    public static long getFirstCombatTick(Player player) {
        return PlatformCombatHelper.getFirstCombatTick(player);
    }
}
