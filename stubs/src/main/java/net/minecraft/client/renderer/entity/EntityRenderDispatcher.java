// Stand-in for the game's entity render dispatcher: holds the player renderers by skin model.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    private final Map<PlayerSkin.Model, EntityRenderer<? extends Player>> playerRenderers =
            Map.of(PlayerSkin.Model.WIDE, new PlayerRenderer(false), PlayerSkin.Model.SLIM, new PlayerRenderer(true));

    public Map<PlayerSkin.Model, EntityRenderer<? extends Player>> getSkinMap() {
        return playerRenderers;
    }
}
