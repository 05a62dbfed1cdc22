// Stand-in for Minecraft's server chunk cache: only sending packets to the players that see an entity.
package net.minecraft.server.level;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ServerChunkCache {
    private final ServerLevel level;

    public ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    /** Every player in the level sees every entity here, the entity itself included. */
    public void broadcastAndSend(Entity entity, Packet<?> packet) {
        for (Player player : level.players()) {
            if (player instanceof ServerPlayer serverPlayer) serverPlayer.connection.send(packet);
        }
    }
}
