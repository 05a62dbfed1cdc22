// Stand-in for the game's player renderer: a living entity renderer with the wide or slim player model.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer(boolean useSlimModel) {
        super(new PlayerModel<>(LayerDefinition.create(PlayerModel.createMesh(useSlimModel), 64, 64).bakeRoot()));
    }
}
