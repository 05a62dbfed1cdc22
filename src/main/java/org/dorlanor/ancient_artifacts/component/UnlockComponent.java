package org.dorlanor.ancient_artifacts.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Set of unlock keys stored as a list. Each key is held once.
 */
public record UnlockComponent(List<String> unlocks) {
    public static final UnlockComponent DEFAULT = new UnlockComponent(new ArrayList<>());

    public UnlockComponent() {
        this(new ArrayList<>());
    }

    public static final Codec<UnlockComponent> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.list(Codec.STRING).fieldOf("unlocks").forGetter(UnlockComponent::unlocks)
    ).apply(instance, UnlockComponent::new));

    public static final StreamCodec<ByteBuf, UnlockComponent> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), UnlockComponent::unlocks, UnlockComponent::new);

    /**
     * Returns a new component holding a copy of the list with the key added, or this same instance
     * when it already holds the key.
     */
    public UnlockComponent append(String unlock) {
        if (has(unlock)) return this;
        List<String> copy = new ArrayList<>(unlocks);
        copy.add(unlock);
        return new UnlockComponent(copy);
    }

    public boolean has(String unlock) {
        return unlocks.contains(unlock);
    }
}
