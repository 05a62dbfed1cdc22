// Stand-in for Minecraft's player: inventory, abilities, cooldowns, the open menu, attacks and ticks.
package net.minecraft.world.entity.player;

import dev.architectury.event.events.common.TickEvent;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public AbstractContainerMenu containerMenu;

    /**
     * The name is ignored and containerMenu stays null until set, whereas the game's player starts
     * with its inventory menu open.
     */
    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
    }

    /**
     * Lacks attributes the game's player adds, such as attack speed, luck and block interaction
     * range.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .add(Attributes.ATTACK_DAMAGE, 1.0)
                .add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ENTITY_INTERACTION_RANGE);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
    }

    /** Ticks cooldowns and the inventory's stacks, then fires Architectury's PLAYER_POST. */
    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
        inventory.tick();
        TickEvent.PLAYER_POST.invoker().tick(this);
    }

    /** Hurts the target by the player's attack damage. */
    public void attack(Entity target) {
        // Skips crits, knockback, enchantments and the held item's hurtEnemy.
        target.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    public float getFlyingSpeed() {
        if (abilities.flying && !isPassenger()) {
            return isSprinting() ? abilities.getFlyingSpeed() * 2.0F : abilities.getFlyingSpeed();
        }
        return isSprinting() ? 0.025999999F : 0.02F;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    @Override
    public ItemStack getMainHandItem() {
        return inventory.getSelected();
    }
}
