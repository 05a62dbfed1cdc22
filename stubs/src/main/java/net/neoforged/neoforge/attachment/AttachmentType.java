// Stand-in for NeoForge's attachment type: the default value given to each holder, and the codec it is saved with.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValueSupplier;
    private final Codec<T> codec;

    private AttachmentType(Supplier<T> defaultValueSupplier, Codec<T> codec) {
        this.defaultValueSupplier = defaultValueSupplier;
        this.codec = codec;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) {
        return new Builder<>(defaultValueSupplier);
    }

    /** A fresh default value, as a holder gets on first use. */
    public T createDefault() {
        return defaultValueSupplier.get();
    }

    /** How the attachment is saved with its holder, or null when it is not. */
    public Codec<T> codec() {
        return codec;
    }

    public static final class Builder<T> {
        private final Supplier<T> defaultValueSupplier;
        private Codec<T> codec;

        private Builder(Supplier<T> defaultValueSupplier) {
            this.defaultValueSupplier = defaultValueSupplier;
        }

        public Builder<T> serialize(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(defaultValueSupplier, codec);
        }
    }
}
