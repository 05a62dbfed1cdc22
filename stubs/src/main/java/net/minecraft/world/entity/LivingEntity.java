// Stand-in for Minecraft's living entity: health, attributes, armor, an empty main hand, damage through hurt, and the
// loaded mods' parts of it (ManasCore's skill damage hook, Curios' ticking of worn stacks).
package net.minecraft.world.entity;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.EntityEvent;

import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.Skills;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.CuriosApi;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private float health;
    public float yHeadRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(type.getDefaultAttributes());
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR);
    }

    /** Ticks each stack worn in a Curios slot (slot -1), as Curios does on its wearer's tick. */
    @Override
    public void tick() {
        super.tick();
        CuriosApi.getCuriosInventory(this).ifPresent(curios -> curios.findCurios(curios.getCurios().keySet().toArray(String[]::new))
                .forEach(worn -> worn.stack().getItem().inventoryTick(worn.stack(), level(), this, -1, false)));
    }

    /**
     * Fires Architectury's LIVING_HURT, lets the attacker's skills see the hit (ManasCore), then
     * takes the damage from health. Nothing happens on the client, to a dead entity, or when a
     * listener or a skill cancels.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide() || isDeadOrDying()) {
            return false;
        }
        EventResult result = EntityEvent.LIVING_HURT.invoker().hurt(this, source, amount);
        if (result.interruptsFurtherEvaluation() && result.isFalse()) {
            return false;
        }
        Changeable<Float> damage = Changeable.of(amount);
        if (source.getEntity() instanceof LivingEntity attacker && !Skills.onDamageEntity(attacker, this, source, damage)) {
            return false;
        }
        setHealth(getHealth() - damage.get());
        return true;
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute).getValue();
    }

    public int getArmorValue() {
        return (int) Math.floor(getAttributeValue(Attributes.ARMOR));
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isDeadOrDying();
    }

    @Override
    public float getViewYRot(float partialTick) {
        return yHeadRot;
    }

    public ItemStack getMainHandItem() {
        return ItemStack.EMPTY;
    }
}
