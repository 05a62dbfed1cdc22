/*
 * Changes how the Maximum Magic Bullet art charges while held. The PowerScale value that onHeld
 * writes into the skill tag is replaced by the stored value plus the holder's magic bullet charge
 * speed attribute, capped at ten times the configured multiplier (mastered or not).
 */
package org.dorlanor.ancient_artifacts.mixin.tensura.ability.battlewill.projectile;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.battlewill.projectile.MaximumMagicBulletArt;
import io.github.manasmods.tensura.config.ability.BattlewillConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

import org.dorlanor.ancient_artifacts.registry.ArtifactAttributesRegistry;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(MaximumMagicBulletArt.class)
public class MaximumMagicBulletArtMixin
{
    @Shadow @Final private static BattlewillConfig.MaximumMagicBullet CONFIG;

    @ModifyArgs(method = "onHeld", at =@At(value = "INVOKE", target = "Lnet/minecraft/nbt/CompoundTag;putInt(Ljava/lang/String;I)V"))
    private void putPowerScale(Args args, ManasSkillInstance instance, LivingEntity entity, int useTick, int mode) {
        if(args.get(0) == "PowerScale"){
            CompoundTag tag = instance.getOrCreateTag();
            double max = instance.isMastered(entity) ? CONFIG.maxMultiplierMastered : CONFIG.maxMultiplier;
            // The cap is truncated to int before the min, so max 2.55 gives a cap of 25. Example:
            // stored 24 and attribute 3 give min(27, 25) = 25, so charging stops at the cap.
            args.set(1,(int) Math.min(tag.getInt("PowerScale") + 1D * entity.getAttributeValue(ArtifactAttributesRegistry.MAGIC_BULLET_CHARGE_SPEED), (int) (max * 10D)));
        }
    }
}
