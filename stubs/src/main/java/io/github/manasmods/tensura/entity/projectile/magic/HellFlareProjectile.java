// Stand-in for Tensura's Hell Flare projectile: an entity shot by its owner, carrying a damage and a secondary (burn) damage.
package io.github.manasmods.tensura.entity.projectile.magic;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class HellFlareProjectile extends Entity {
    public static final EntityType<HellFlareProjectile> TYPE = EntityType.register(ResourceLocation.fromNamespaceAndPath("tensura", "hell_flare"));
    private final LivingEntity owner;
    private float damage;
    private float secondaryDamage;

    public HellFlareProjectile(Level level, LivingEntity owner) {
        super(TYPE, level);
        this.owner = owner;
    }

    public LivingEntity getOwner() {
        return owner;
    }

    public float getDamage() {
        return damage;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public float getSecondaryDamage() {
        return secondaryDamage;
    }

    public void setSecondaryDamage(float secondaryDamage) {
        this.secondaryDamage = secondaryDamage;
    }
}
