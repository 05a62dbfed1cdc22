/*
 * NeoForge side of attribute registration. register queues a RangedAttribute factory on a deferred
 * register in the ancient_artifacts namespace and returns its holder at once. init attaches that
 * register to the mod event bus, and the queued factories run when the attribute registry is
 * filled. update runs ArtifactEffects.tick directly.
 */
package org.dorlanor.ancient_artifacts.platform.neoforge;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.dorlanor.ancient_artifacts.artifact.ArtifactEffects;

public final class PlatformAttributesImpl {
    /**
     * Shared by every register call; entries queued here are created only after init has attached
     * the register to an event bus.
     */
    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(BuiltInRegistries.ATTRIBUTE, "ancient_artifacts");

    private PlatformAttributesImpl() {
    }

    public static Holder<Attribute> register(
            String id,
            String translationKey,
            double defaultValue,
            double min,
            double max,
            boolean syncable,
            Attribute.Sentiment sentiment
    ) {
        // The supplier runs at registration time, so the attribute and its syncable and sentiment
        // settings do not exist yet when this returns; only the holder is usable.
        return ATTRIBUTES.register(
                id,
                () -> new RangedAttribute(translationKey, defaultValue, min, max)
                        .setSyncable(syncable)
                        .setSentiment(sentiment)
        );
    }

    /**
     * Must run while the mod is being constructed, before the registry event fires; otherwise the
     * queued attributes are never created.
     */
    public static void init(final IEventBus eventBus) {
        ATTRIBUTES.register(eventBus);
    }

    /**
     * Applies the player's artifact attribute modifiers now instead of on the next tick.
     */
    public static void update(Player player) {
        ArtifactEffects.tick(player);
    }
}
