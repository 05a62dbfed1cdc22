/*
 * Scales both damage values that Black Flame's onPressed sets on its HellFlareProjectile by the
 * caster's hell flare damage multiplier attribute. Each injector rewrites the single float
 * argument of its setter call: one handles the primary damage and the other the secondary damage.
 */
package org.dorlanor.ancient_artifacts.mixin.tensura.ability.skill.extra;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.extra.BlackFlameSkill;

import net.minecraft.world.entity.LivingEntity;

import org.dorlanor.ancient_artifacts.registry.ArtifactAttributesRegistry;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(BlackFlameSkill.class)
public class BlackFlameSkillMixin
{
    @ModifyArgs(method = "onPressed(Lio/github/manasmods/manascore/skill/api/ManasSkillInstance;Lnet/minecraft/world/entity/LivingEntity;II)V", at = @At(value = "INVOKE", target = "Lio/github/manasmods/tensura/entity/projectile/magic/HellFlareProjectile;setDamage(F)V"))
    private void multiplyHellFlarePrimary(Args args, ManasSkillInstance instance, LivingEntity entity, int pressTime, int mode)
    {
        // Entities without this attribute return early and keep the original damage.
        if(entity.getAttribute(ArtifactAttributesRegistry.HELL_FLARE_DAMAGE_MULTIPLIER) == null) return;
        float originalDamage = args.get(0);
        float multiplier = (float) entity.getAttributeValue(ArtifactAttributesRegistry.HELL_FLARE_DAMAGE_MULTIPLIER);

        // Example: damage 20 with multiplier 1.5 becomes 30; a multiplier of 1 leaves it
        // unchanged.
        args.set(0, originalDamage * multiplier);
    }

    @ModifyArgs(method = "onPressed(Lio/github/manasmods/manascore/skill/api/ManasSkillInstance;Lnet/minecraft/world/entity/LivingEntity;II)V", at = @At(value = "INVOKE", target = "Lio/github/manasmods/tensura/entity/projectile/magic/HellFlareProjectile;setSecondaryDamage(F)V"))
    private void multiplyHellFlareSecondary(Args args, ManasSkillInstance instance, LivingEntity entity, int pressTime, int mode)
    {
        if(entity.getAttribute(ArtifactAttributesRegistry.HELL_FLARE_DAMAGE_MULTIPLIER) == null) return;
        float originalSecondary = args.get(0);
        float multiplier = (float) entity.getAttributeValue(ArtifactAttributesRegistry.HELL_FLARE_DAMAGE_MULTIPLIER);

        // Same scaling for the secondary damage, e.g. 8 with multiplier 2 becomes 16.
        args.set(0, originalSecondary * multiplier);
    }
}
