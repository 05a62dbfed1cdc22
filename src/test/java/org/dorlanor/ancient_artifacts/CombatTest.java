/*
 * Drives real attacks between two test players and checks the combat tracker's ticks, the
 * in-combat window, and the armor each player last saw on the other. Tick counts are set by hand
 * before each step, so the recorded ticks are known values. A second test checks that placing a
 * player into the server clears ticks recorded before the join.
 */
package org.dorlanor.ancient_artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.dorlanor.ancient_artifacts.attachments.CombatTracker;
import org.junit.jupiter.api.Test;

/** Job 6: hits put both players in combat for five seconds and swap their armor values. */
class CombatTest {
    /**
     * True when the player's connection has sent an entity-data packet about that same player,
     * which shows their own data was synced after the hit.
     */
    private static boolean sentOwnData(ServerPlayer player) {
        List<Packet<?>> packets = player.connection.sentPackets;
        return packets.stream().anyMatch(p -> p instanceof ClientboundSetEntityDataPacket data && data.id() == player.getId());
    }

    @Test
    void hitPutsBothInCombatAndTracksArmor() {
        ServerPlayer attacker = TestGame.player("attacker");
        ServerPlayer victim = TestGame.player("victim");
        attacker.getAttribute(Attributes.ARMOR).setBaseValue(7);
        victim.getAttribute(Attributes.ARMOR).setBaseValue(12);
        // Both players start at the same tick, so the first and last combat ticks of each can be
        // compared with a fixed 200.
        attacker.tickCount = 200;
        victim.tickCount = 200;

        attacker.attack(victim);

        for (ServerPlayer player : List.of(attacker, victim)) {
            assertTrue(CombatTracker.isInCombat(player));
            assertEquals(200, CombatTracker.getFirstCombatTick(player));
            assertEquals(200, CombatTracker.getLastCombatTick(player));
            assertTrue(sentOwnData(player));
        }
        // Each side stores the other's armor: the attacker sees the victim's 12, and the victim
        // sees the attacker's 7.
        assertEquals(12, ((IPlayerArmorTracker) attacker).ancient_artifacts$getLastTargetArmor());
        assertEquals(7, ((IPlayerArmorTracker) victim).ancient_artifacts$getLastTargetArmor());

        // A second hit within the window keeps the first tick and moves the last.
        attacker.tickCount = 250;
        victim.tickCount = 250;
        attacker.attack(victim);
        assertEquals(200, CombatTracker.getFirstCombatTick(victim));
        assertEquals(250, CombatTracker.getLastCombatTick(victim));

        // The last hit was at 250, so 349 is still in combat and 350 is not: the window closes 100
        // ticks after the last hit, which is five seconds at 20 ticks a second.
        attacker.tickCount = 349;
        assertTrue(CombatTracker.isInCombat(attacker));
        attacker.tickCount = 350;
        // The victim's last hit is also at 250, so at tick 350 it is out of combat as well.
        victim.tickCount = 350;
        assertFalse(CombatTracker.isInCombat(attacker));
        assertFalse(CombatTracker.isInCombat(victim));
    }

    @Test
    void joiningResetsCombatTicks() {
        MinecraftServer server = TestGame.server();
        // The player is built but not yet placed, so enterCombat records tick 40 before the join.
        ServerPlayer player = new ServerPlayer(server.overworld(), "rejoin");
        player.tickCount = 40;
        CombatTracker.enterCombat(player);
        assertEquals(40, CombatTracker.getLastCombatTick(player));

        // Placing the player clears both ticks to 0, which also leaves them out of combat.
        server.placeNewPlayer(player);
        assertEquals(0, CombatTracker.getFirstCombatTick(player));
        assertEquals(0, CombatTracker.getLastCombatTick(player));
        assertFalse(CombatTracker.isInCombat(player));
    }
}
