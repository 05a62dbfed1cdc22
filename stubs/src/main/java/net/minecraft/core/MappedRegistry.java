// Stand-in for Minecraft's mapped registry, kept in insertion order.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public Holder.Reference<T> add(ResourceLocation location, T value) {
        if (byLocation.containsKey(location)) {
            throw new IllegalStateException("Duplicate registration " + location + " in " + key.location());
        }
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, location), value);
        byLocation.put(location, holder);
        byValue.put(value, location);
        return holder;
    }

    @Override
    public T get(ResourceLocation location) {
        Holder.Reference<T> holder = byLocation.get(location);
        return holder == null ? null : holder.value();
    }

    @Override
    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    @Override
    public boolean containsKey(ResourceLocation location) {
        return byLocation.containsKey(location);
    }

    @Override
    public Set<ResourceLocation> keySet() {
        return byLocation.keySet();
    }

    @Override
    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> resourceKey) {
        Holder.Reference<T> holder = byLocation.get(resourceKey.location());
        if (holder == null) throw new IllegalStateException("Missing key " + resourceKey);
        return holder;
    }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        ResourceLocation location = byValue.get(value);
        return location == null ? Holder.direct(value) : byLocation.get(location);
    }

    @Override
    public Iterator<T> iterator() {
        return byLocation.values().stream().map(Holder.Reference::value).iterator();
    }
}
