/*
 * Adds a shadow slash mode to the Shadow Striker skill and ties it, plus a kill effect, to the
 * Shadowbind Bracelet artifact, whose third effect must be unlocked for the player. The mode count
 * is raised by one, the last index gets its own id, and nextMode cycles through that mode only
 * when the effect is unlocked. Pressing the skill in that mode teleports the player behind a
 * targeted entity and strikes it with bonus damage. When onDamageEntity is about to build its
 * damage source, unlocked wearers instead deal configured spiritual damage and the original
 * handling is cancelled.
 */
package org.dorlanor.ancient_artifacts.mixin.tensura.ability.skill.unique;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import io.github.manasmods.manascore.attribute.api.ManasCoreAttributes;
import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.ability.skill.unique.ShadowStrikerSkill;
import io.github.manasmods.tensura.config.ability.skill.UniqueSkillConfig;
import io.github.manasmods.tensura.damage.TensuraDamageHelper;
import io.github.manasmods.tensura.data.TensuraEntityTags;
import io.github.manasmods.tensura.particle.TensuraParticleHelper;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.skill.ResistanceSkills;
import io.github.manasmods.tensura.util.EnergyHelper;
import io.github.manasmods.tensura.util.ObjectSelectionHelper;
import io.github.manasmods.tensura.util.SubordinateHelper;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.dorlanor.ancient_artifacts.artifact.ArtifactEffect;
import org.dorlanor.ancient_artifacts.artifact.ArtifactItem;
import org.dorlanor.ancient_artifacts.artifact.ArtifactRefinement;
import org.dorlanor.ancient_artifacts.AncientArtifacts;
import org.dorlanor.ancient_artifacts.component.RefinementComponent;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.Artifacts;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extends Skill so inherited members such as createSource can be called through this.
 */
@Mixin(ShadowStrikerSkill.class)
public abstract class ShadowStrikerSkillMixin extends Skill
{
    public ShadowStrikerSkillMixin(Skill.SkillType type) {
        super(type);
    }

    /**
     * Configuration of the target skill, read here for the kill damage and kill cooldown values.
     */
    @Shadow @Final private static UniqueSkillConfig.ShadowStriker CONFIG;

    /**
     * Calls the target's getModes, which already includes the mode added by addMode.
     */
    @Shadow public abstract int getModes(ManasSkillInstance instance);

    /**
     * Every call reports one more mode than the original, for any instance.
     */
    @ModifyReturnValue(method = "getModes", at =@At("RETURN"))
    private int addMode(int original){
        return original + 1;
    }

    @Inject(method = "getModeId", at = @At("HEAD"), cancellable = true)
    private void addId(ManasSkillInstance instance, int mode, CallbackInfoReturnable<String> cir){
        // The last index is the added mode; other indices fall through to the original getModeId.
        if(mode == getModes(instance) - 1){
            cir.setReturnValue("shadow_striker.shadow_slash");
        }
    }


    /**
     * Injected just before onDamageEntity calls createSource; cancelling here skips the rest of
     * the original method.
     */
    @Inject(method = "onDamageEntity", at = @At(value = "INVOKE", target = "Lio/github/manasmods/tensura/ability/skill/unique/ShadowStrikerSkill;createSource(Lio/github/manasmods/manascore/skill/api/ManasSkillInstance;Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/resources/ResourceKey;I)Lnet/minecraft/world/damagesource/DamageSource;"), cancellable = true)
    private void ignoreResistance(ManasSkillInstance instance, LivingEntity attacker, LivingEntity target, DamageSource source, Changeable<Float> amount, CallbackInfoReturnable<Boolean> cir)
    {
        // Non-players and wearers without an unlocked bracelet effect keep the original behaviour.
        if(!(attacker instanceof Player)) return;
        if(!PlatformEquipment.hasArtifact(attacker, Artifacts.ShadowbindBracelet)) return;

        ItemStack stack = PlatformEquipment.getArtifactStack(attacker, Artifacts.ShadowbindBracelet);
        ArtifactItem artifactItem = ((ArtifactItem) stack.getItem());
        ArtifactEffect effect = artifactItem.getArtifact().artifactEffects().get(2);
        if(!effect.unlockCondition().apply(stack, (Player) attacker)) return;

        // The source is built with mode 1, matching the cooldown set below.
        DamageSource damagesource = this.createSource(instance, attacker, DamageTypes.MOB_ATTACK, 1);

        // Mastery picks which configured kill damage is dealt.
        directSpiritualHurt(target, attacker, damagesource, instance.isMastered(attacker) ? CONFIG.killDamageMastered : CONFIG.killDamage);
        instance.setCoolDown(instance.isMastered(attacker) ? CONFIG.killCooldownMastered : CONFIG.killCooldown, 1);

        // The cancelled call's result is whether the target is still alive after the spiritual
        // damage.
        cir.setReturnValue(target.isAlive());
    }

    /**
     * Deals spiritual damage through TensuraDamageHelper unless the target's type is tagged to
     * take none. A target with spiritual attack nullification toggled gets 0.5 as the last
     * argument instead of 0.
     */
    @Unique
    private static void directSpiritualHurt(LivingEntity target, @Nullable Entity attacker, @Nullable DamageSource source, float amount) {
        if (!target.getType().is(TensuraEntityTags.NO_SPIRITUAL_DAMAGE)) {
            if (SkillUtils.isSkillToggled(target, ResistanceSkills.SPIRITUAL_ATTACK_NULLIFICATION.get())) {
                TensuraDamageHelper.directSpiritualHurt(target, attacker, source, amount, 0.5F);
            } else {
                TensuraDamageHelper.directSpiritualHurt(target, attacker, source, amount, 0.0F);
            }
        }
    }

    /**
     * Runs at the start of onPressed without cancelling it, so the original method still runs
     * afterwards for every mode.
     */
    @Inject(method = "onPressed", at = @At("HEAD"))
    private void shadowSlashUse(ManasSkillInstance instance, LivingEntity entity, int keyNumber, int mode, CallbackInfo ci)
    {
        Level level = entity.level();
        if(!(entity instanceof Player)) return;

        // Only the added last mode is handled here. Failed bracelet checks send a message and
        // return before the energy check.
        if(mode == this.getModes(instance) - 1){
            if(!PlatformEquipment.hasArtifact(entity, Artifacts.ShadowbindBracelet)){
                entity.sendSystemMessage(Component.translatable("tensura.skill.mode.shadow_striker.shadow_slash.fail"));
                return;
            }

            ItemStack stack = PlatformEquipment.getArtifactStack(entity, Artifacts.ShadowbindBracelet);
            ArtifactItem artifactItem = ((ArtifactItem) stack.getItem());
            ArtifactEffect effect = artifactItem.getArtifact().artifactEffects().get(2);
            if(!effect.unlockCondition().apply(stack, (Player) entity)){
                entity.sendSystemMessage(Component.translatable("tensura.skill.mode.shadow_striker.shadow_slash.fail.unlock"));
                return;
            }

            // Running out of energy ends the press with no cooldown set.
            if(EnergyHelper.isOutOfEnergy(entity, instance, mode)) return;

            // The target is picked within 30 blocks. A missing or dead target gets the
            // not-targeted message, but the code still goes on to the damage and cooldown steps;
            // hurt is attempted whenever the target is non-null.
            LivingEntity target = ObjectSelectionHelper.getTargetingEntity(entity, 30.0, false);
            if (target != null && target.isAlive()) {
                // Places the player 1.5 blocks behind where the target's head faces. Example: yaw
                // 0 gives angle 0, extraX ≈ 0 and extraZ = -1.5. The block position is floored,
                // so -3.4 becomes -4.
                float radius = -1.5F;
                float angle = Mth.DEG_TO_RAD * target.yHeadRot;
                double extraX = radius * Mth.sin((float)(Math.PI + angle));
                double extraZ = radius * Mth.cos(angle);
                BlockPos behindPos = BlockPos.containing(target.getX() + extraX, target.getY(), target.getZ() + extraZ);

                // Falls back to the target's own block when the spot behind or the block above it
                // is solid.
                if(level.getBlockState(behindPos).isSolidRender(level, behindPos) || level.getBlockState(behindPos.above()).isSolidRender(level, behindPos.above())) {
                    behindPos = target.blockPosition();
                }

                // Calls the helper over a 40 block radius with a predicate that accepts every mob.
                SubordinateHelper.removeSpecificTargetInRadius(entity, 40.0D, (mob) -> true);
                TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.SQUID_INK, 1.0D, 10);
                // Dismounts before teleporting so the player is moved alone.
                entity.unRide();

                if (entity instanceof ServerPlayer player) {
                    double deltaX = target.getX() - behindPos.getX();
                    double deltaZ = target.getZ() - behindPos.getZ();
                    // Yaw turns the player to face the target while pitch is kept. Example: a
                    // target 1.5 blocks along +Z from behindPos gives atan2(1.5, 0) = 90 degrees,
                    // and minus 90 gives yaw 0.
                    float yRot = Mth.wrapDegrees((float) (Mth.atan2(deltaZ, deltaX) * (180.0F / (float)Math.PI)) - 90.0F);
                    player.teleportTo((ServerLevel) level, behindPos.getX(), behindPos.getY(), behindPos.getZ(), yRot, entity.getXRot());
                } else {
                    entity.teleportTo(behindPos.getX(), behindPos.getY(), behindPos.getZ());
                }

                entity.hasImpulse = true;
                TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.SQUID_INK, 1.0D);
                level.playSound((Player)null, entity.getX(), entity.getY(), entity.getZ(), SoundEvents.ILLUSIONER_MIRROR_MOVE, SoundSource.PLAYERS, 1.0F, 1.0F);
            } else {
                entity.sendSystemMessage(Component.translatable("tensura.targeting.not_targeted").withStyle(ChatFormatting.RED));
            }

            // Adds 1 to resistance degradation for the duration of the hit and removes it
            // afterwards. The fixed id means a repeat replaces the modifier rather than stacking
            // it.
            AttributeInstance degrade = entity.getAttribute(TensuraAttributes.RESISTANCE_DEGRADATION);
            if(degrade != null) {degrade.addOrReplacePermanentModifier(new AttributeModifier(ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "degrade"), 1D, AttributeModifier.Operation.ADD_VALUE));}
            ItemStack artifactStack = PlatformEquipment.getArtifactStack(entity, Artifacts.ShadowbindBracelet);
            RefinementComponent refinement = ArtifactRefinement.get(artifactStack);
            // Refinement levels past the first count as steps, capped by the grade's
            // MaxRefinement. Example: refinement 4 with a cap of 5 gives 3 steps.
            int refinementSteps = Math.max(0, refinement.refinement() - 1);
            int maxRefinementSteps = (int) AncientArtifacts.CONFIG.getGradeConfig(refinement.grade()).MaxRefinement;
            refinementSteps = Math.min(refinementSteps, maxRefinementSteps);

            // Base bonus is 35, or 70 when mastered, plus 5 per step; 3 steps give 50 or 85.
            float bonus = (float) ((instance.isMastered(entity) ? 70 : 35) + (refinementSteps * 5));
            // Example: attack damage 10 and critical multiplier 1.5 give 15, so 15 + 50 = 65 is
            // dealt.
            float amount = (float) (entity.getAttributeValue(Attributes.ATTACK_DAMAGE) * entity.getAttributeValue(ManasCoreAttributes.CRITICAL_DAMAGE_MULTIPLIER));
            DamageSource damageSource = this.createSource(instance, entity, DamageTypes.MOB_ATTACK, mode);

            // The held item's on-hit effects, a crit sound and an animation packet follow only
            // when hurt succeeds.
            if(target != null && target.hurt(damageSource, amount + bonus)) {
                ItemStack mainHandItem = entity.getMainHandItem();
                mainHandItem.getItem().hurtEnemy(mainHandItem, target, entity);
                entity.level().playSound((Player)null, target.getX(), target.getY(), target.getZ(), SoundEvents.PLAYER_ATTACK_CRIT, entity.getSoundSource(), 1.0F, 1.0F);
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.getChunkSource().broadcastAndSend(entity, new ClientboundAnimatePacket(entity, 4));
                }
            }

            if(degrade != null) degrade.removeModifier(ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "degrade"));
            // A cooldown of 3 on this mode is set whether or not a target was hit.
            instance.setCoolDown(3, mode);
        }
    }

    /**
     * When the bracelet effect is unlocked, nextMode's result is replaced at its head, cycling
     * indices 0 to 3. It steps forward with a wrap from 3 to 0, or backward from 0 to 3 when
     * ignorePressTime is set.
     */
    @Inject(method = "nextMode", at = @At("HEAD"),cancellable = true)
    private void addModeSwitch(LivingEntity entity, ManasSkillInstance instance, int mode, boolean ignorePressTime, CallbackInfoReturnable<Integer> cir){
        if(PlatformEquipment.hasArtifact(entity, Artifacts.ShadowbindBracelet) && entity instanceof Player) {
            ItemStack stack = PlatformEquipment.getArtifactStack(entity, Artifacts.ShadowbindBracelet);
            ArtifactItem artifactItem = ((ArtifactItem) stack.getItem());
            ArtifactEffect effect = artifactItem.getArtifact().artifactEffects().get(2);
            if(effect.unlockCondition().apply(stack, (Player)entity)){
                if(ignorePressTime)cir.setReturnValue(mode == 0 ? 3 : mode - 1);
                else cir.setReturnValue(mode == 3 ? 0 : mode + 1);
            }
        }
        // From mode 3 the result is always 0 forward or 2 backward, overriding any value set
        // above. For unlocked wearers this matches the cycle; for others it moves off the added
        // mode, while other modes fall through to the original nextMode.
        if(mode == 3){
            if(ignorePressTime)cir.setReturnValue(2);
            else cir.setReturnValue(0);
        }
    }
}
