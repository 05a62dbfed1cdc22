// Stand-in for Architectury's registry supplier: the entry once its register has run.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

public interface RegistrySupplier<T> extends Supplier<T> {
}
