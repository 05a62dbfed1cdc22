package org.dorlanor.ancient_artifacts.neoforge;

import java.util.function.Function;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.resources.PlayerSkin;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import org.dorlanor.ancient_artifacts.AncientArtifactsClient;

/**
 * Client entry, constructed only on the client, beside AncientArtifactsNeoForge.
 */
@Mod(value = "ancient_artifacts", dist = Dist.CLIENT)
public final class AncientArtifactsNeoForgeClient {
    public AncientArtifactsNeoForgeClient(IEventBus bus) {
        AncientArtifactsClient.initClient();

        bus.addListener(EntityRenderersEvent.AddLayers.class, AncientArtifactsNeoForgeClient::addLayers);
    }

    /**
     * Puts one new layer of each entry in AncientArtifactsClient.models, in list order, on the
     * renderer of every player skin ("default" and "slim").
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void addLayers(EntityRenderersEvent.AddLayers event) {
        for (PlayerSkin.Model skin : event.getSkins()) {
            if (event.getSkin(skin) instanceof LivingEntityRenderer renderer) {
                for (Function<RenderLayerParent, RenderLayer> model : AncientArtifactsClient.models) {
                    renderer.addLayer(model.apply(renderer));
                }
            }
        }
    }
}
