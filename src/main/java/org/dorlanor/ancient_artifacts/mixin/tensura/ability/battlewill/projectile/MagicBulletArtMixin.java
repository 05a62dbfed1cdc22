/*
 * Changes how the Magic Bullet art charges while held. The PowerScale value that onHeld writes
 * into the skill tag is replaced by one that grows by the holder's magic bullet charge speed
 * attribute and is capped at ten times the configured multiplier.
 */
package org.dorlanor.ancient_artifacts.mixin.tensura.ability.battlewill.projectile;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.battlewill.projectile.MagicBulletArt;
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

@Mixin(MagicBulletArt.class)
public class MagicBulletArtMixin
{
    @Shadow @Final private static BattlewillConfig.MagicBullet CONFIG;

    @ModifyArgs(method = "onHeld", at =@At(value = "INVOKE", target = "Lnet/minecraft/nbt/CompoundTag;putInt(Ljava/lang/String;I)V"))
    private void putPowerScale(Args args, ManasSkillInstance instance, LivingEntity entity, int useTick, int mode) {
        // Only the putInt whose key is PowerScale is rewritten; other writes keep their arguments.
        if(args.get(0) == "PowerScale"){
            CompoundTag tag = instance.getOrCreateTag();
            double max = instance.isMastered(entity) ? CONFIG.maxMultiplierMastered : CONFIG.maxMultiplier;
            // Reads the value stored before this write, so each onHeld call adds one step.
            // Example: stored 12, attribute 2.5 and max 3.0 give min(14.5, 30), cast to 14.
            args.set(1,(int) Math.min(tag.getInt("PowerScale") + 1D * entity.getAttributeValue(ArtifactAttributesRegistry.MAGIC_BULLET_CHARGE_SPEED), max * 10D));
        }
    }

}
