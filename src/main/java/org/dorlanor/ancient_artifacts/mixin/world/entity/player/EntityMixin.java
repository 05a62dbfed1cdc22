/*
 * Adds a one-off damage bonus when a player wearing the Shadowbind Bracelet hits a target that is
 * unaware of them or is struck from behind. Two injections at the head of hurt share the two
 * unique fields. preHurtValidation decides on the bonus and caches it, and applyCachedBonusMath
 * adds it to the incoming amount. The bonus reaches the damage only when the first runs before the
 * second within the same hurt call.
 */
package org.dorlanor.ancient_artifacts.mixin.world.entity.player;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.dorlanor.ancient_artifacts.AncientArtifacts;
import org.dorlanor.ancient_artifacts.artifact.ArtifactEffects;
import org.dorlanor.ancient_artifacts.artifact.ArtifactRefinement;
import org.dorlanor.ancient_artifacts.component.RefinementComponent;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.Artifacts;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class EntityMixin {

    /**
     * This flag is set only on the server when a bonus is granted. It is cleared at the start of
     * every hurt and again once the bonus is added, so one grant changes at most one damage value.
     */
    @Unique
    private boolean ancient_artifacts$bonusAppliedThisTick = false;
    @Unique
    private float ancient_artifacts$calculatedBonusDamage = 0;

    @Shadow public abstract int getArmorValue();

    @Inject(method = "hurt", at = @At("HEAD"))
    private void preHurtValidation(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Resetting first keeps a bonus cached for an earlier hit from leaking into this one.
        this.ancient_artifacts$bonusAppliedThisTick = false;
        this.ancient_artifacts$calculatedBonusDamage = 0;
        LivingEntity target = (LivingEntity) (Object) this;

        if (target.level().isClientSide()) return;

        if (source.getEntity() instanceof Player player) {
            if (PlatformEquipment.hasArtifact(player, Artifacts.ShadowbindBracelet)) {
                ItemStack stack = PlatformEquipment.getArtifactStack(player, Artifacts.ShadowbindBracelet);
                Item item = stack.getItem();

                RefinementComponent refinement = ArtifactRefinement.get(stack);
                // Refinement level 1 counts as zero steps, and the result is capped by the grade's
                // MaxRefinement. For example, refinement 4 with a cap of 10 gives 3 steps.
                int refinementSteps = refinement != null ? Math.max(0, refinement.refinement() - 1) : 0;
                int maxRefinementSteps = refinement != null ? (int) AncientArtifacts.CONFIG.getGradeConfig(refinement.grade()).MaxRefinement : 0;
                refinementSteps = Math.min(refinementSteps, maxRefinementSteps);

                if (ancient_artifacts$canUseSilentStrike(player, target)) {
                    if (ArtifactEffects.EpUnlock(stack, AncientArtifacts.CONFIG.getGradeConfig(1).EffectUnlockEp.get(0))) {
                        if (!player.getCooldowns().isOnCooldown(item)) {
                            // With 3 steps the multiplier is 0.65, so a 10 damage hit caches a 6.5
                            // bonus and arrives as 16.5.
                            float multi = 0.5f + (refinementSteps * 0.05f);
                            this.ancient_artifacts$calculatedBonusDamage = amount * multi;
                            this.ancient_artifacts$bonusAppliedThisTick = true;
                            // 600 ticks is 30 seconds at 20 ticks per second. The cooldown starts
                            // only when a bonus is granted, so hits made during it get no bonus.
                            player.getCooldowns().addCooldown(item, 600); // Put on cooldown here!
                        }
                    }
                }
            }
        }
    }

    @ModifyVariable(method = "hurt", at = @At("HEAD"), argsOnly = true)
    private float applyCachedBonusMath(float amount, DamageSource source) {
        if (this.ancient_artifacts$bonusAppliedThisTick) {
            this.ancient_artifacts$bonusAppliedThisTick = false; // Reset flag

            return amount + this.ancient_artifacts$calculatedBonusDamage;
        }
        return amount;
    }

    @Unique
    private static boolean ancient_artifacts$canUseSilentStrike(Player attacker, LivingEntity target) {
        // Standard check: Is it a mob targeting someone else?
        if (target instanceof Mob mob && mob.getTarget() != attacker) {
            return true;
        }
        // Backstab check: Is the attacker behind the target?
        Vec3 targetLook = target.getViewVector(1.0F).normalize();
        Vec3 toAttacker = attacker.position().subtract(target.position()).normalize();
        Vec3 targetLook2D = new Vec3(targetLook.x, 0, targetLook.z).normalize();
        Vec3 toAttacker2D = new Vec3(toAttacker.x, 0, toAttacker.z).normalize();

        // Both vectors are flattened to the horizontal plane, so height differences are ignored. A
        // dot product below -0.5 means the attacker is more than 120 degrees away from where the
        // target faces; directly behind gives -1.
        return toAttacker2D.dot(targetLook2D) < -0.5;
    }
}
