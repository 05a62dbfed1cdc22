// Stand-in for Minecraft's damage source: the direct entity and the entity that caused it (the type is not kept).
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity entity;

    public DamageSource(ResourceKey<DamageType> type, Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public Entity getDirectEntity() {
        return entity;
    }
}
