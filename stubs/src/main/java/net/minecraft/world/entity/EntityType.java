// Stand-in for Minecraft's entity type: its default attributes.
package net.minecraft.world.entity;

import java.util.function.Supplier;

import io.github.manasmods.manascore.attribute.api.ManasCoreAttributes;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
    /** Players get the vanilla player attributes plus those Tensura and ManasCore give players. */
    public static final EntityType<Player> PLAYER = register("player", () -> {
        AttributeSupplier.Builder builder = Player.createAttributes();
        TensuraAttributes.addPlayerAttributes(builder);
        ManasCoreAttributes.addPlayerAttributes(builder);
        return builder.build();
    });
    public static final EntityType<Mob> ZOMBIE = register("zombie", () -> Mob.createMobAttributes().build());

    private final Supplier<AttributeSupplier> attributes;
    private AttributeSupplier builtAttributes;

    private EntityType(Supplier<AttributeSupplier> attributes) {
        this.attributes = attributes;
    }

    private static <T extends Entity> EntityType<T> register(String name, Supplier<AttributeSupplier> attributes) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), new EntityType<>(attributes));
    }

    /** Registers a type without attributes (projectiles and the like) under id. */
    public static <T extends Entity> EntityType<T> register(ResourceLocation id) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, new EntityType<>(() -> AttributeSupplier.builder().build()));
    }

    public AttributeSupplier getDefaultAttributes() {
        if (builtAttributes == null) builtAttributes = attributes.get();
        return builtAttributes;
    }

    /** No type is in any tag here. */
    public boolean is(TagKey<EntityType<?>> tag) {
        // Always false here, unlike Minecraft, where is reports whether the loaded tag data lists
        // this type.
        return false;
    }
}
