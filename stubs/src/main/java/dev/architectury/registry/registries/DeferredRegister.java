// Stand-in for Architectury's deferred register: entries go into the built-in registry when register() runs, later ones at once.
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DeferredRegister<T> {
    private final String modId;
    private final ResourceKey<Registry<T>> registryKey;
    private final List<Entry<?>> entries = new ArrayList<>();
    private boolean registered;

    private DeferredRegister(String modId, ResourceKey<Registry<T>> registryKey) {
        this.modId = modId;
        this.registryKey = registryKey;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> registryKey) {
        return new DeferredRegister<>(modId, registryKey);
    }

    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        Entry<R> entry = new Entry<>(ResourceLocation.fromNamespaceAndPath(modId, id), supplier);
        entries.add(entry);
        if (registered) entry.register();
        return entry;
    }

    public void register() {
        // A second call returns quietly here, while Architectury throws IllegalStateException when
        // register() runs twice.
        if (registered) return;
        registered = true;
        entries.forEach(Entry::register);
    }

    private final class Entry<R extends T> implements RegistrySupplier<R> {
        private final ResourceLocation id;
        private final Supplier<? extends R> supplier;
        private R value;

        private Entry(ResourceLocation id, Supplier<? extends R> supplier) {
            this.id = id;
            this.supplier = supplier;
        }

        private void register() {
            value = supplier.get();
            // Goes straight into the built-in registry, while Architectury hands entries to the
            // platform's registrar.
            Registry.register(BuiltInRegistries.byKey(registryKey), id, value);
        }

        @Override
        public R get() {
            if (value == null) throw new NullPointerException("Registry object not present: " + id);
            return value;
        }
    }
}
