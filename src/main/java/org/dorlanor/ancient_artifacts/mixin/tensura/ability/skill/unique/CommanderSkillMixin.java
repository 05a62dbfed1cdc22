/*
 * Raises the level local that CommanderSkill's onTick computes by one for players wearing the Lion
 * Emblem artifact whose third effect is unlocked.
 */
package org.dorlanor.ancient_artifacts.mixin.tensura.ability.skill.unique;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.unique.CommanderSkill;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.dorlanor.ancient_artifacts.artifact.ArtifactEffect;
import org.dorlanor.ancient_artifacts.artifact.ArtifactItem;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.Artifacts;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(CommanderSkill.class)
public class CommanderSkillMixin
{
    /**
     * Runs on each store to the local named level, so whatever onTick assigns passes through here.
     */
    @ModifyVariable(method = "onTick", at = @At(value = "STORE"), name = "level")
    private int increaseLevel(int level, ManasSkillInstance instance, LivingEntity entity)
    {
        if(entity instanceof Player player){
        if(PlatformEquipment.hasArtifact(entity, Artifacts.LionEmblem)) {
            // Index 2 is the emblem's third artifact effect; its unlock condition is checked
            // against the equipped stack and the player.
            ArtifactEffect effect = ((ArtifactItem)PlatformEquipment.getArtifactStack(entity, Artifacts.LionEmblem).getItem()).getArtifact().artifactEffects().get(2);
            // Example: a computed level of 3 becomes 4 when unlocked and stays 3 otherwise;
            // non-players and wearers without the emblem also keep it.
            return effect.unlockCondition().apply(PlatformEquipment.getArtifactStack(entity, Artifacts.LionEmblem),player)? level + 1 : level;
        }}
        return level;
    }
}
