/*
 * Reads and writes the first and last combat ticks stored in the COMBAT_DATA attachment on a
 * player. NeoForge's getData creates the attachment's default on first access, so each getter
 * returns a value even before any setter has run for that player.
 */
package org.dorlanor.ancient_artifacts.platform.neoforge;

import net.minecraft.world.entity.player.Player;

import org.dorlanor.ancient_artifacts.attachments.CombatData;
import org.dorlanor.ancient_artifacts.neoforge.AncientArtifactsNeoForge;

public class PlatformCombatHelperImpl {
    public static void setLastCombatTick(Player player, long time){
            player.getData(AncientArtifactsNeoForge.COMBAT_DATA).setLastCombatTime(time);
    }
public static long getLastCombatTick(Player player){
          return player.getData(AncientArtifactsNeoForge.COMBAT_DATA).getLastCombatTime();
    }

    public static void setFirstCombatTick(Player player, long time){
        player.getData(AncientArtifactsNeoForge.COMBAT_DATA).setFirstCombatTime(time);
    }
    public static long getFirstCombatTick(Player player){
        return player.getData(AncientArtifactsNeoForge.COMBAT_DATA).getFirstCombatTime();
    }
}
