// Stand-in for Minecraft's registry: values by location, in registration order, each with a holder.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    T get(ResourceLocation location);

    ResourceLocation getKey(T value);

    Set<ResourceLocation> keySet();

    Holder.Reference<T> add(ResourceLocation location, T value);

    static <V, T extends V> T register(Registry<V> registry, ResourceLocation location, T value) {
        registry.add(location, value);
        return value;
    }

    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation location, T value) {
        return registry.add(location, value);
    }
}
