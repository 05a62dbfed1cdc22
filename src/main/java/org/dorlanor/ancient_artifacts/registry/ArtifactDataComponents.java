/*
 * Registers the mod's three item data component types through an Architectury deferred register:
 * refinement, unlocks and attacker armor. Each type gets a persistent codec, so its value is saved
 * with the item stack, and a stream codec, so it is sent over the network. The suppliers are read
 * inside ArtifactItems' item factories, so this register has to be submitted before items are
 * built.
 */
package org.dorlanor.ancient_artifacts.registry;

import dev.architectury.registry.registries.DeferredRegister;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;

import org.dorlanor.ancient_artifacts.component.AttackerArmorComponent;
import org.dorlanor.ancient_artifacts.component.RefinementComponent;
import org.dorlanor.ancient_artifacts.component.UnlockComponent;

public final class ArtifactDataComponents {
    /**
     * Entries queued here take effect only after init submits the register.
     */
    public static final DeferredRegister<DataComponentType<?>> REGISTRAR = DeferredRegister.create(
            "ancient_artifacts",
            Registries.DATA_COMPONENT_TYPE
    );

    public static final Supplier<DataComponentType<RefinementComponent>> REFINEMENT = REGISTRAR.register(
            "refinement",
            () -> DataComponentType.<RefinementComponent>builder()
                    .persistent(RefinementComponent.CODEC)
                    .networkSynchronized(RefinementComponent.STREAM_CODEC)
                    .build()
    );

    public static final Supplier<DataComponentType<UnlockComponent>> UNLOCKS = REGISTRAR.register(
            "unlocks",
            () -> DataComponentType.<UnlockComponent>builder()
                    .persistent(UnlockComponent.CODEC)
                    .networkSynchronized(UnlockComponent.STREAM_CODEC)
                    .build()
    );

    public static final Supplier<DataComponentType<AttackerArmorComponent>> ATTACKER_ARMOR = REGISTRAR.register(
            "attacker_armor",
            () -> DataComponentType.<AttackerArmorComponent>builder()
                    .persistent(AttackerArmorComponent.CODEC)
                    .networkSynchronized(AttackerArmorComponent.STREAM_CODEC)
                    .build()
    );

    private ArtifactDataComponents() {
    }

    /**
     * Submits every component type queued above; it belongs in mod setup before item registration.
     */
    public static void init() {
        REGISTRAR.register();
    }
}
