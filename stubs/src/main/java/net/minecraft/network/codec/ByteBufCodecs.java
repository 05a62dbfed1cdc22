// Stand-in for Minecraft's ByteBufCodecs: stream codecs for ints, var-ints, UTF-8 strings and lists over netty buffers.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public interface ByteBufCodecs {
    int MAX_STRING_LENGTH = 32767;

    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);

    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buf, value) -> {
        int v = value;
        while ((v & ~0x7F) != 0) {
            buf.writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        buf.writeByte(v);
    }, buf -> {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too big");
    });

    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, value) -> {
        // Throws IllegalArgumentException, where the game throws netty's EncoderException.
        if (value.length() > MAX_STRING_LENGTH) {
            throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + MAX_STRING_LENGTH + ")");
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        VAR_INT.encode(buf, bytes.length);
        buf.writeBytes(bytes);
    }, buf -> {
        int length = VAR_INT.decode(buf);
        // Failures in this decoder are IllegalStateException, where the game throws netty's
        // DecoderException.
        if (length < 0 || length > MAX_STRING_LENGTH * 3 || length > buf.readableBytes()) {
            throw new IllegalStateException("Bad string length " + length);
        }
        String value = buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (value.length() > MAX_STRING_LENGTH) {
            throw new IllegalStateException("String too big (was " + value.length() + " characters, max " + MAX_STRING_LENGTH + ")");
        }
        return value;
    });

    /** A var-int count followed by the elements; decodes into a mutable ArrayList. */
    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return element -> StreamCodec.of((buf, list) -> {
            VAR_INT.encode(buf, list.size());
            for (V v : list) {
                element.encode(buf, v);
            }
        }, buf -> {
            int count = VAR_INT.decode(buf);
            if (count < 0) {
                throw new IllegalStateException("Bad list size " + count);
            }
            List<V> list = new ArrayList<>(Math.min(count, 65536));
            for (int i = 0; i < count; i++) {
                list.add(element.decode(buf));
            }
            return list;
        });
    }
}
