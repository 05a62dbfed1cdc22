/*
 * Creates the NeoForge item for an artifact definition as an ArtifactCurioItem, so every artifact
 * item made here is also a Curios item; get delegates to createArtifactItem with the same
 * arguments.
 */
package org.dorlanor.ancient_artifacts.platform.neoforge;

import net.minecraft.world.item.Item;

import org.dorlanor.ancient_artifacts.artifact.ArtifactDefinition;
import org.dorlanor.ancient_artifacts.neoforge.integration.curios.ArtifactCurioItem;

public final class PlatformItemsImpl {
    private PlatformItemsImpl() {
    }

    public static Item createArtifactItem(ArtifactDefinition definition, Item.Properties properties) {
        return new ArtifactCurioItem(definition, properties);
    }

    public static Item get(ArtifactDefinition definition, Item.Properties properties) {
        return createArtifactItem(definition, properties);
    }
}
