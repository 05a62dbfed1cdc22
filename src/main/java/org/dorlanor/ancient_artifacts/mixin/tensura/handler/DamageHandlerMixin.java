/*
 * Intercepts the Tensura dodge check so that a player wearing the Horns of Observation, with the
 * artifact effect at index 2 unlocked, dodges by its own rule. The handler runs at the head of
 * triggerDodge. Whenever it sets a return value the original check is skipped; otherwise the
 * original runs unchanged.
 */
package org.dorlanor.ancient_artifacts.mixin.tensura.handler;

import io.github.manasmods.tensura.handler.DamagingHandler;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.player.ITensuraPlayer;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.artifact.ArtifactItem;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.Artifacts;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DamagingHandler.class)
public class DamageHandlerMixin{

    /**
     * Overrides the dodge check for players wearing the Horns of Observation with its third effect unlocked.
     * Against a hit from a direct entity other than the target, the dodge cooldown is reset and the dodge
     * succeeds; otherwise the dodge fails.
     */
    @Inject(method = "triggerDodge", at = @At("HEAD"), cancellable = true)
    private static void bypassDodgeBypass(LivingEntity target, DamageSource source, CallbackInfoReturnable<Boolean> cir) {
        if (PlatformEquipment.hasArtifact(target, Artifacts.HornsOfObservation)) {
            ItemStack itemStack = PlatformEquipment.getArtifactStack(target, Artifacts.HornsOfObservation);
            ArtifactItem artifactItem = (ArtifactItem) itemStack.getItem();
            // Non-player targets, and players whose unlock condition fails, get no return value
            // here, so Tensura's own dodge logic decides.
            if (target instanceof Player player && artifactItem.getArtifact().artifactEffects().get(2).unlockCondition().apply(itemStack,player)) {
                ITensuraPlayer data = TensuraStorages.getPlayerDataFrom(player);
                // Without Tensura player data there is no cooldown to reset, so the dodge is
                // refused.
                if (data == null) {
                    cir.setReturnValue(false);
                } else if (source.getDirectEntity() != null && source.getDirectEntity() != target) {
                    // The cooldown is cleared and the data is flagged as changed, so the stored
                    // player state records the free dodge.
                    data.setDodgeCooldown(0);
                    data.markDirty();
                    cir.setReturnValue(true);
                } else {
                    // Hits with no direct entity, or whose direct entity is the target itself,
                    // always fail to dodge for this wearer.
                    cir.setReturnValue(false);
                }
            }
        }
    }
}
