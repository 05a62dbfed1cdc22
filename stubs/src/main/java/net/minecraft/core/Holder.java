// Stand-in for Minecraft's holder: a reference to a registered value.
package net.minecraft.core;

public interface Holder<T> {
    T value();

    /** The holder a registry gives for one registered value. */
    final class Reference<T> implements Holder<T> {
        private final T value;

        public Reference(T value) {
            this.value = value;
        }

        @Override
        public T value() {
            return value;
        }
    }
}
