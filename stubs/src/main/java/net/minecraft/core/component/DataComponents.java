// Stand-in for Minecraft's vanilla data component types.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class DataComponents {
    /**
     * Built with no codecs, unlike the game, which saves and syncs custom names.
     */
    public static final DataComponentType<Component> CUSTOM_NAME = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
            ResourceLocation.withDefaultNamespace("custom_name"), DataComponentType.<Component>builder().build());
}
