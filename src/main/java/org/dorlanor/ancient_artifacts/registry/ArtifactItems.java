/*
 * Registers one item per entry of Artifacts.ALL and keeps a definition-to-supplier map for
 * lookups. The static block queues every registration when the class loads; init submits the
 * register, and get resolves the supplier afterwards. Each item is built only at registration
 * time, when its factory reads the data component suppliers and the creative tab field, so those
 * must be ready by then.
 */
package org.dorlanor.ancient_artifacts.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

import org.dorlanor.ancient_artifacts.artifact.ArtifactDefinition;
import org.dorlanor.ancient_artifacts.component.AttackerArmorComponent;
import org.dorlanor.ancient_artifacts.component.RefinementComponent;
import org.dorlanor.ancient_artifacts.component.UnlockComponent;
import org.dorlanor.ancient_artifacts.platform.PlatformItems;

public final class ArtifactItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create("ancient_artifacts", Registries.ITEM);

    /**
     * LinkedHashMap keeps the order of Artifacts.ALL; lookups rely on ArtifactDefinition's equals
     * and hashCode.
     */
    private static final Map<ArtifactDefinition, RegistrySupplier<Item>> ITEMS_BY_ARTIFACT = new LinkedHashMap<>();

    static {
        // If Artifacts.ALL listed a definition twice, the map would keep only the later supplier.
        for (ArtifactDefinition definition : Artifacts.ALL) {
            registerArtifact(definition);
        }
    }

    private ArtifactItems() {
    }

    public static void init() {
        ITEMS.register();
    }

    /**
     * Throws IllegalArgumentException, through supplier, for any definition not in Artifacts.ALL.
     */
    public static Item get(ArtifactDefinition definition) {
        return supplier(definition).get();
    }

    public static RegistrySupplier<Item> supplier(ArtifactDefinition definition) {
        RegistrySupplier<Item> supplier = ITEMS_BY_ARTIFACT.get(definition);
        if (supplier == null) {
            throw new IllegalArgumentException("Unknown artifact definition: " + definition.id());
        }
        return supplier;
    }

    private static RegistrySupplier<Item> registerArtifact(ArtifactDefinition definition) {
        // The factory captures the definition and runs at registration rather than here, so the
        // tab and component types it reads only need to exist by then.
        RegistrySupplier<Item> item = ITEMS.register(
                definition.id(),
                () -> PlatformItems.createArtifactItem(
                        definition,
                        artifactProperties(definition.defaultRefinement()).arch$tab(ArtifactItemTab.ArtifactTab)
                )
        );
        ITEMS_BY_ARTIFACT.put(definition, item);
        return item;
    }

    /**
     * Each artifact stack holds at most one item and starts with the definition's default
     * refinement, a new UnlockComponent and an attacker armor value of 0.
     */
    private static Item.Properties artifactProperties(RefinementComponent refinement) {
        return new Item.Properties()
                .stacksTo(1)
                .component(ArtifactDataComponents.REFINEMENT.get(), refinement)
                .component(ArtifactDataComponents.UNLOCKS.get(), new UnlockComponent())
                .component(ArtifactDataComponents.ATTACKER_ARMOR.get(),new AttackerArmorComponent(0));
    }
}
