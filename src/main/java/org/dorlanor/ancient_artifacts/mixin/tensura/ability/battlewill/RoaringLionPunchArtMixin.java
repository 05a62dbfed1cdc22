/*
 * Overrides the aura cost computed in RoaringLionPunchArt.onPressed. This happens only for a
 * player wearing the VermillionBirdCrown whose effect at index 1 is unlocked. The new cost comes
 * from BeastAuraConfig: a mastered or unmastered base plus a per-refinement increase, capped by
 * the player's max aura times the skill's maxAuraMultiplier. In every other case the original cost
 * passes through.
 */
package org.dorlanor.ancient_artifacts.mixin.tensura.ability.battlewill;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.battlewill.Battlewill;
import io.github.manasmods.tensura.ability.battlewill.melee.RoaringLionPunchArt;
import io.github.manasmods.tensura.config.ability.BattlewillConfig;
import io.github.manasmods.tensura.util.EnergyHelper;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.artifact.ArtifactItem;
import org.dorlanor.ancient_artifacts.artifact.ArtifactRefinement;
import org.dorlanor.ancient_artifacts.component.RefinementComponent;
import org.dorlanor.ancient_artifacts.config.dynamic_effects.BeastAuraConfig;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.Artifacts;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(RoaringLionPunchArt.class)
public abstract class RoaringLionPunchArtMixin extends Battlewill {

    /**
     * Shadows the skill's own static config so its max-aura multiplier can cap the new cost.
     */
    @Shadow @Final private static BattlewillConfig.RoaringLionPunch CONFIG;

    @Shadow
    public abstract double getAuraCost(LivingEntity entity, ManasSkillInstance manasSkillInstance, int useType);

    /**
     * Fires when the local auraCost is assigned, and the returned value replaces it.
     */
    @ModifyVariable(method = "onPressed",at = @At("STORE"),name = "auraCost")
    private double onPressed(double original,ManasSkillInstance instance, LivingEntity entity){
        if(!PlatformEquipment.hasArtifact(entity, Artifacts.VermillionBirdCrown)){
            return original;
        }
        ItemStack crown = PlatformEquipment.getArtifactStack(entity, Artifacts.VermillionBirdCrown);

        if(entity instanceof Player player){
            // The crown's artifact must list at least two effects, and the unlock check applies to
            // the second one.
            boolean unlocked = ((ArtifactItem)crown.getItem()).getArtifact().artifactEffects().get(1).unlockCondition().apply(crown,player);
            if(!unlocked){
                return original;
            }
            BeastAuraConfig config = ConfigRegistry.getConfig(BeastAuraConfig.class);

            RefinementComponent refinementComponent = ArtifactRefinement.get(crown);

            // A negative upgrade count is treated as 0, so the cost never drops below the base.
            int refinement_steps = Math.max(0,refinementComponent.upgrades().get(1));

            // -1 means no cap. For example, with a cap of 2, five upgrades count as 2.
            if(config.max_refinements != -1){
                refinement_steps = Math.min(refinement_steps,config.max_refinements);
            }

            double cost;
            if(instance.isMastered(entity)){
                // With defaults and 2 refinement steps, the mastered cost is 10000 + 2*2000 =
                // 14000 and the unmastered cost is 6000 + 4000 = 10000.
                cost = (double) config.ap_max_usage_mastered + refinement_steps*config.ap_max_usage_increase_per_refinement;
            }else{
                cost = (double) config.ap_max_usage + refinement_steps*config.ap_max_usage_increase_per_refinement;
            }

            // The result replaces the original even if it is higher. For example, if max aura is
            // 8000 and the multiplier is 1.5, a cost of 14000 is capped to 12000.
            return Math.min(EnergyHelper.getMaxAura(entity) * CONFIG.maxAuraMultiplier,cost);
        }else{
            return original;
        }
    }
}
