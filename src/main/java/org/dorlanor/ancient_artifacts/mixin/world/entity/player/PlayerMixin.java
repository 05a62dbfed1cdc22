/*
 * Extends players with a synced integer holding the last target's armor and registers extra
 * attributes, including flying speed. A flying-speed formula is driven by that attribute, and the
 * Shadowbind Bracelet adds an armor-based critical chance. The critical chance bonus is a
 * transient modifier added at the head of attack and removed by the same id at its tail, so it is
 * in place only during the attack's own logic. The armor value is written and read through the
 * IPlayerArmorTracker methods via synced entity data. At the end of each player tick, control
 * passes to ArtifactEffects.tick.
 */
package org.dorlanor.ancient_artifacts.mixin.world.entity.player;

import io.github.manasmods.manascore.attribute.api.ManasCoreAttributes;

import java.util.List;

import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.dorlanor.ancient_artifacts.AncientArtifacts;
import org.dorlanor.ancient_artifacts.IPlayerArmorTracker;
import org.dorlanor.ancient_artifacts.artifact.ArtifactDefinition;
import org.dorlanor.ancient_artifacts.artifact.ArtifactEffects;
import org.dorlanor.ancient_artifacts.artifact.ArtifactItem;
import org.dorlanor.ancient_artifacts.artifact.ArtifactRefinement;
import org.dorlanor.ancient_artifacts.component.RefinementComponent;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.ArtifactAttributesRegistry;
import org.dorlanor.ancient_artifacts.registry.Artifacts;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerMixin extends LivingEntity implements IPlayerArmorTracker {

    @Shadow @Final private Abilities abilities;

    @Shadow public abstract ItemCooldowns getCooldowns();

    @Shadow public abstract Inventory getInventory();

    /**
     * This slot is registered against Player, so every player instance carries it; it starts at 0
     * through onDefineSynchedData.
     */
    @Unique
    private static final EntityDataAccessor<Integer> LAST_TARGET_ARMOR =
            SynchedEntityData.defineId(Player.class, EntityDataSerializers.INT);

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void onDefineSynchedData(SynchedEntityData.Builder builder, CallbackInfo ci) {
        builder.define(LAST_TARGET_ARMOR, 0);
    }

    @Override
    public void ancient_artifacts$setLastTargetArmor(int armorPoints) {
        Player player = (Player)(Object)this;
        // Setting the value updates the local copy and, on the server, marks it for the normal
        // tracking sync.
        player.getEntityData().set(LAST_TARGET_ARMOR, armorPoints);

        // If we are on the server, force a network update
        if (!player.level().isClientSide() && player instanceof ServerPlayer serverPlayer) {
            // Packs the armor value alone and leaves the dirty flags to the regular sync, so
            // players tracking this one still get every change. The packet goes only to this
            // player's own connection.
            List<SynchedEntityData.DataValue<?>> packedData = List.of(SynchedEntityData.DataValue.create(LAST_TARGET_ARMOR, armorPoints));
            if (packedData != null) {
                serverPlayer.connection.send(new ClientboundSetEntityDataPacket(player.getId(), packedData));
            }
        }
    }

    @Override
    public int ancient_artifacts$getLastTargetArmor() {
        Player player = (Player)(Object)this;
        // Returns 0 until a value has been set, as defined in onDefineSynchedData.
        return player.getEntityData().get(LAST_TARGET_ARMOR);
    }

    /**
     * Present only because the mixin extends LivingEntity, whose constructor takes these
     * arguments.
     */
    protected PlayerMixin(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Inject(method = "createAttributes", at = @At("RETURN"))
    private static void addCustomAttributes(CallbackInfoReturnable<AttributeSupplier.Builder> cir) {
        AttributeSupplier.Builder builder = cir.getReturnValue();
        // A base of 1 leaves the vanilla ability speed unchanged in getNewFlySpeed until modifiers
        // raise or lower the attribute.
        builder.add(Attributes.FLYING_SPEED, 1f);

        // These two attributes are added with their registered default values.
        builder.add(ArtifactAttributesRegistry.MAGIC_BULLET_CHARGE_SPEED);
        builder.add(ArtifactAttributesRegistry.HELL_FLARE_DAMAGE_MULTIPLIER);
    }

    @Inject(method = "getFlyingSpeed", at = @At("HEAD"), cancellable = true)
    private void getNewFlySpeed(CallbackInfoReturnable<Float> cir) {
        if (abilities.flying && !isPassenger()) {
            // Flying speed is the ability speed times the attribute, doubled while sprinting. For
            // example, 0.05 times 1.5 is 0.075, or 0.15 while sprinting.
            cir.setReturnValue(isSprinting() ? (float) (abilities.getFlyingSpeed() * getAttributeValue(Attributes.FLYING_SPEED) * 2) : (float) (abilities.getFlyingSpeed() * getAttributeValue(Attributes.FLYING_SPEED)));
        } else {
            // Out of flight, or while riding, the handler still takes over and returns fixed air
            // speeds: 0.02, or 0.026 when sprinting.
            cir.setReturnValue(isSprinting() ? 0.026f : 0.02f);
        }
    }

    @Inject(method = "attack", at = @At("HEAD"))
    private void beforeAttack(Entity entity, CallbackInfo ci) {
        Player player = (Player)(Object)this;

        // --- Shadowbind Bracelet: Crit Chance Buff ---
        if (entity instanceof LivingEntity livingEntity) {
            if (PlatformEquipment.hasArtifact(player, Artifacts.ShadowbindBracelet)) {
                ItemStack stack = PlatformEquipment.getArtifactStack(player, Artifacts.ShadowbindBracelet);
                ArtifactItem item = (ArtifactItem)stack.getItem();

                // Refinement & Grade Logic
                RefinementComponent refinement = ArtifactRefinement.get(stack);
                ArtifactDefinition definition = item.getArtifact();
                // Steps are computed as in EntityMixin: refinement level minus one, floored at
                // zero and capped by the grade's MaxRefinement.
                int refinementSteps = refinement != null ? Math.max(0, refinement.refinement() - 1) : 0;
                int maxRefinementSteps = refinement != null ? (int) AncientArtifacts.CONFIG.getGradeConfig(refinement.grade()).MaxRefinement : 0;
                refinementSteps = Math.min(refinementSteps, maxRefinementSteps);


                // The unlock threshold is the second EffectUnlockEp entry of the grade 1 config.
                // It matches the check in afterAttack, so the modifier that is added is also the
                // one that gets removed.
                if (ArtifactEffects.EpUnlock(stack, AncientArtifacts.CONFIG.getGradeConfig(1).EffectUnlockEp.get(1))) {

                    AttributeInstance attr = player.getAttribute(ManasCoreAttributes.CRITICAL_ATTACK_CHANCE);
                    if (attr != null) {
                        // The id is built from the artifact definition, so afterAttack can rebuild
                        // it and remove exactly this modifier.
                        ResourceLocation modifierId = ResourceLocation.fromNamespaceAndPath(
                                "ancient_artifacts",
                                definition.id() + "_armor_exploitation"
                        );
                        // The bonus is floor(armor / 5) times (0.5 + 0.05 per step). For example,
                        // armor 17 and 2 steps give 3 × 0.6 = 1.8 added critical chance. A
                        // transient modifier is not saved with the player.
                        attr.addTransientModifier(new AttributeModifier(modifierId,
                                Math.floor(livingEntity.getArmorValue() / 5d) * (0.5 + refinementSteps * 0.05),
                                AttributeModifier.Operation.ADD_VALUE
                        ));
                    }
                }
            }

        }
    }

    @Inject(method = "attack", at = @At("TAIL"))
    private void afterAttack(Entity target, CallbackInfo ci) {
        Player player = (Player)(Object)this;

        // --- Shadowbind Bracelet: Crit Chance Remove ---
        if (PlatformEquipment.hasArtifact(player, Artifacts.ShadowbindBracelet)) {
            ItemStack stack = PlatformEquipment.getArtifactStack(player, Artifacts.ShadowbindBracelet);
            ArtifactItem item = (ArtifactItem)stack.getItem();

            RefinementComponent refinement = ArtifactRefinement.get(stack);
            ArtifactDefinition definition = item.getArtifact();
            int refinementSteps = refinement != null ? Math.max(0, refinement.refinement() - 1) : 0;
            int maxRefinementSteps = refinement != null ? (int) AncientArtifacts.CONFIG.getGradeConfig(refinement.grade()).MaxRefinement : 0;
            refinementSteps = Math.min(refinementSteps, maxRefinementSteps);

            if (ArtifactEffects.EpUnlock(stack, AncientArtifacts.CONFIG.getGradeConfig(1).EffectUnlockEp.get(1))) {

                AttributeInstance attr = player.getAttribute(ManasCoreAttributes.CRITICAL_ATTACK_CHANCE);
                if (attr != null) {
                    ResourceLocation modifierId = ResourceLocation.fromNamespaceAndPath(
                            "ancient_artifacts",
                            definition.id() + "_armor_exploitation"
                    );
                    attr.removeModifier(modifierId);
                }
            }
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void ancientArtifacts$tickUnlockableAndDynamicAttributes(CallbackInfo ci) {

        if ((Object)this instanceof Player player) {
            // Runs once per player tick, after the vanilla tick body has finished.
            ArtifactEffects.tick(player);
        }
    }
}
