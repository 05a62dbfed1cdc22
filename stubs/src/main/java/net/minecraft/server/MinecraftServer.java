// Stand-in for the Minecraft server: one level, players joining it, and loot tables loaded on demand.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import dev.architectury.event.events.common.LootEvent;
import dev.architectury.event.events.common.PlayerEvent;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.loot.LootTable;

public class MinecraftServer {
    private static MinecraftServer current;
    private final ServerLevel overworld = new ServerLevel(this);
    private final Map<ResourceKey<LootTable>, LootTable> lootTables = new HashMap<>();

    /** Starts the server the loader hands over to; the last one started is the current one. */
    public static MinecraftServer startForLoader() {
        current = new MinecraftServer();
        return current;
    }

    public static MinecraftServer getCurrent() {
        return current;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    /** Puts the player in the level and fires Architectury's join event. */
    public ServerPlayer placeNewPlayer(ServerPlayer player) {
        overworld.addFreshEntity(player);
        PlayerEvent.PLAYER_JOIN.invoker().join(player);
        return player;
    }

    /** Loads a table once: an empty table that the loot table event may add pools to. */
    public LootTable getLootTable(ResourceKey<LootTable> key) {
        return lootTables.computeIfAbsent(key, k -> {
            LootTable.Builder builder = LootTable.lootTable();
            LootEvent.MODIFY_LOOT_TABLE.invoker().modifyLootTable(k, builder::withPool, true);
            return builder.build();
        });
    }

    public void tick() {
        overworld.tick();
    }
}
