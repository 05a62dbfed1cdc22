/*
 * NeoForge entry point: it runs the shared AncientArtifacts.init, registers a combat_data data
 * attachment, initialises platform attributes on the mod bus and adds an item model provider to
 * data generation.
 */
package org.dorlanor.ancient_artifacts.neoforge;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.dorlanor.ancient_artifacts.AncientArtifacts;
import org.dorlanor.ancient_artifacts.attachments.CombatData;
import org.dorlanor.ancient_artifacts.neoforge.datagen.AncientArtifactsModelProvider;
import org.dorlanor.ancient_artifacts.platform.neoforge.PlatformAttributesImpl;

@Mod("ancient_artifacts")
public final class AncientArtifactsNeoForge {

    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "ancient_artifacts");

    /**
     * Every holder that lacks the attachment starts with CombatData(0L, 0L), and the value is
     * saved and loaded through CombatData.CODEC.
     */
    public static final Supplier<AttachmentType<CombatData>> COMBAT_DATA =
            ATTACHMENT_TYPES.register("combat_data", () ->
                    AttachmentType.builder(() ->
                                    new CombatData(0L, 0L)
                            )
                            .serialize(CombatData.CODEC)
                            .build()
            );
    public AncientArtifactsNeoForge(IEventBus bus) {

        AncientArtifacts.init();

        // Binding the deferred register to the mod bus is what actually registers the attachment
        // type; COMBAT_DATA cannot be resolved before that registration event fires.
        ATTACHMENT_TYPES.register(bus);

        PlatformAttributesImpl.init(bus);

        // The model provider is added only when the data run includes client outputs, since item
        // models are client assets.
        bus.addListener(GatherDataEvent.class, event -> event.getGenerator().addProvider(event.includeClient(),
                new AncientArtifactsModelProvider(event.getGenerator().getPackOutput(), AncientArtifacts.MOD_ID, event.getExistingFileHelper())));

    }
}
