// Stand-in for Minecraft's packet that plays an entity animation.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public record ClientboundAnimatePacket(int id, int action) implements Packet<Object> {
    public ClientboundAnimatePacket(Entity entity, int action) {
        this(entity.getId(), action);
    }
}
