/*
 * Registers the mod's creative tab, whose icon is the default stack of the CrimsonMizuhiki
 * artifact item.
 */
package org.dorlanor.ancient_artifacts.registry;

import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;

public class ArtifactItemTab {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create("ancient_artifacts", Registries.CREATIVE_MODE_TAB);

    /**
     * Stays null until init runs; ArtifactItems reads it inside its item factories, so init here
     * must run before items are built.
     */
    public static RegistrySupplier<CreativeModeTab> ArtifactTab;


    public static void init() {
        // The icon supplier is lazy, so the artifact item is looked up only when the icon is
        // needed, not during this call.
        ArtifactTab =  CREATIVE_MODE_TABS.register("artifact_tab", ()-> CreativeTabRegistry.create(Component.translatable("category.artifact_tab"),() -> ArtifactItems.get(Artifacts.CrimsonMizuhiki).getDefaultInstance()));
        CREATIVE_MODE_TABS.register();
    }

}
