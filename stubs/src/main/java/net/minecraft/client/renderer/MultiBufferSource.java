// Stand-in for the game's multi buffer source: hands out one vertex buffer per render type.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    /**
     * Stand-in for the game's buffer source: instead of drawing, it keeps each render type asked
     * for (in order, also when nothing is drawn into it) and the vertices drawn into each.
     */
    class BufferSource implements MultiBufferSource {
        private final List<RenderType> requested = new ArrayList<>();
        private final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            requested.add(renderType);
            return buffers.computeIfAbsent(renderType, type -> new BufferBuilder());
        }

        /** Every call to getBuffer, in order. */
        public List<RenderType> requested() {
            return Collections.unmodifiableList(requested);
        }

        /** The vertices drawn into the buffer of the render type, empty if it was never asked for. */
        public List<BufferBuilder.Vertex> vertices(RenderType renderType) {
            BufferBuilder buffer = buffers.get(renderType);
            return buffer == null ? List.of() : buffer.vertices();
        }
    }
}
