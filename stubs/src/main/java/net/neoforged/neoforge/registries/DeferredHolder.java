// Stand-in for NeoForge's DeferredHolder: a holder named ahead, bound when its DeferredRegister registers.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private Holder.Reference<R> delegate;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        return new DeferredHolder<>(ResourceKey.create(registryKey, id));
    }

    void bind(Holder.Reference<R> reference) {
        this.delegate = reference;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T value() {
        // Only a bind from its DeferredRegister fills the delegate here; NeoForge's holder first
        // tries to look itself up in the registry.
        if (delegate == null) {
            throw new NullPointerException("Trying to access unbound value: " + key.location());
        }
        return (T) delegate.value();
    }

    @Override
    public T get() {
        return value();
    }

    public ResourceLocation getId() {
        return key.location();
    }
}
