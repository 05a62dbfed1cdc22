/*
 * Item factory for artifacts. Both @ExpectPlatform methods forward the definition and properties
 * to PlatformItemsImpl, which picks the concrete item class.
 */
package org.dorlanor.ancient_artifacts.platform;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.minecraft.world.item.Item;

import org.dorlanor.ancient_artifacts.artifact.ArtifactDefinition;
import org.dorlanor.ancient_artifacts.platform.neoforge.PlatformItemsImpl;

public final class PlatformItems {
    private PlatformItems() {}

    @ExpectPlatform
    public static Item createArtifactItem(
            ArtifactDefinition artifact,
            Item.Properties props
    ) {
        return PlatformItemsImpl.createArtifactItem(artifact, props);
    }

    /**
     * Takes the same arguments as createArtifactItem, and its result comes only from
     * PlatformItemsImpl.get.
     */
    @ExpectPlatform
    public static Item get(ArtifactDefinition artifact, Item.Properties props) {
        return PlatformItemsImpl.get(artifact, props);
    }
}
