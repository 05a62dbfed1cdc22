/*
 * Item data component holding a single attacker armor integer, with a zero DEFAULT, a Codec that
 * saves it under the key "attacker_armor" and a StreamCodec for network sync.
 */
package org.dorlanor.ancient_artifacts.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record AttackerArmorComponent(int attackerArmor) {
    public static final AttackerArmorComponent DEFAULT = new AttackerArmorComponent(0);

    public static final Codec<AttackerArmorComponent> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("attacker_armor").forGetter(AttackerArmorComponent::attackerArmor)
    ).apply(instance, AttackerArmorComponent::new));

    /**
     * ByteBufCodecs.INT writes a fixed four-byte int rather than a variable-length one.
     */
    public static final StreamCodec<ByteBuf, AttackerArmorComponent> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.INT, AttackerArmorComponent::attackerArmor, AttackerArmorComponent::new);
}
