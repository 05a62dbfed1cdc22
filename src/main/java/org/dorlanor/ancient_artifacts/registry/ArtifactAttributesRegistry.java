/*
 * Declares the mod's custom attributes as static holders, each registered through
 * PlatformAttributes with a translation key made of a shared prefix plus its id.
 */
package org.dorlanor.ancient_artifacts.registry;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;

import org.dorlanor.ancient_artifacts.platform.PlatformAttributes;

public final class ArtifactAttributesRegistry {
    private static final String TRANSLATION_PREFIX = "attribute.name.ancient_artifacts.";

    /**
     * Both attributes default to 1.0, range from 0 to Double.MAX_VALUE and are not synced.
     */
    public static final Holder<Attribute> MAGIC_BULLET_CHARGE_SPEED = register(
            "magic_bullet_charge_speed", 1.0D, 0.0D, Double.MAX_VALUE, false, Attribute.Sentiment.POSITIVE
    );
    public static final Holder<Attribute> HELL_FLARE_DAMAGE_MULTIPLIER = register(
            "hell_flare_damage_multiplier", 1.0D, 0.0D, Double.MAX_VALUE, false, Attribute.Sentiment.POSITIVE
    );

    private ArtifactAttributesRegistry() {
    }

    /**
     * Has no body; calling it loads the class, which runs the static register calls above.
     */
    public static void init() {
    }

    /**
     * For id magic_bullet_charge_speed the key becomes
     * attribute.name.ancient_artifacts.magic_bullet_charge_speed.
     */
    private static Holder<Attribute> register(String id, double defaultValue, double min, double max, boolean syncable, Attribute.Sentiment sentiment) {
        return PlatformAttributes.register(id, TRANSLATION_PREFIX + id, defaultValue, min, max, syncable, sentiment);
    }
}
