/*
 * Lists constructors for nine render layers (horns, pendant, boots, amulet, belt, tassels,
 * bracelets, chest emblem and fin). Each one takes a RenderLayerParent and builds its layer.
 * initClient has an empty body.
 */
package org.dorlanor.ancient_artifacts;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

import org.dorlanor.ancient_artifacts.client.AmuletLayer;
import org.dorlanor.ancient_artifacts.client.BeltLayer;
import org.dorlanor.ancient_artifacts.client.BootsLayer;
import org.dorlanor.ancient_artifacts.client.BraceletsLayer;
import org.dorlanor.ancient_artifacts.client.ChestEmblemLayer;
import org.dorlanor.ancient_artifacts.client.FinLayer;
import org.dorlanor.ancient_artifacts.client.HornsLayer;
import org.dorlanor.ancient_artifacts.client.PendantLayer;
import org.dorlanor.ancient_artifacts.client.TasselsLayer;

public class AncientArtifactsClient {
    /**
     * List.of builds an unmodifiable list, so calling add on it throws. To add a layer, edit this
     * list.
     */
    public static List<Function<RenderLayerParent, RenderLayer>> models = List.of(
            HornsLayer::new,
            PendantLayer::new,
            BootsLayer::new,
            AmuletLayer::new,
            BeltLayer::new,
            TasselsLayer::new,
            BraceletsLayer::new,
            ChestEmblemLayer::new,
            FinLayer::new
    );

    public static void initClient() {
    }
}
