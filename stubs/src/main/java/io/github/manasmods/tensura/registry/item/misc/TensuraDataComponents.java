// Stand-in for Tensura's item data components: a stack's EP, EP durability, EP gain and max EP.
package io.github.manasmods.tensura.registry.item.misc;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class TensuraDataComponents {
    public static final Supplier<DataComponentType<Double>> EP = register("ep");
    public static final Supplier<DataComponentType<Double>> EP_DURABILITY = register("ep_durability");
    public static final Supplier<DataComponentType<Double>> EP_GAIN = register("ep_gain");
    public static final Supplier<DataComponentType<Double>> MAX_EP = register("max_ep");

    // Registered when this class loads.
    private static Supplier<DataComponentType<Double>> register(String name) {
        DataComponentType<Double> type = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
                ResourceLocation.fromNamespaceAndPath("tensura", name),
                DataComponentType.<Double>builder().build());
        return () -> type;
    }
}
