/*
 * Static entry point for creating and refreshing attributes. Both methods are marked
 * @ExpectPlatform, and their bodies forward their arguments unchanged to the NeoForge
 * PlatformAttributesImpl.
 */
package org.dorlanor.ancient_artifacts.platform;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;

import org.dorlanor.ancient_artifacts.platform.neoforge.PlatformAttributesImpl;

public final class PlatformAttributes {
    private PlatformAttributes() {}

    /**
     * Builds an attribute holder with the given default, clamping range, sync flag and sentiment;
     * all arguments pass straight through.
     */
    @ExpectPlatform
    public static Holder<Attribute> register(
            String modId,
            String name,
            double defaultValue,
            double min,
            double max,
            boolean syncable,
            Attribute.Sentiment sentiment
    ) {
        return PlatformAttributesImpl.register(modId, name, defaultValue, min, max, syncable, sentiment);
    }

    @ExpectPlatform
    public static void update(Player player) {
        PlatformAttributesImpl.update(player);
    }


}
