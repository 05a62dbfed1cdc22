package org.dorlanor.ancient_artifacts.artifact;

import io.github.manasmods.tensura.registry.item.misc.TensuraDataComponents;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.AncientArtifacts;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.Artifacts;

/**
 * Server-side sync of the attribute modifiers that equipped artifacts give a player.
 */
public final class ArtifactEffects {
    private ArtifactEffects() {
    }

    /**
     * Syncs all artifact effects, for example it adds the attribute modifiers each time an artifact is equipped
     */
    public static void tick(Player player) {
        // checks that the side is the server
        if (player.level().isClientSide()) {
            // Modifiers are only changed on the server.
            return;
        }

        // checks each artifact
        for (var artifact : Artifacts.ALL) {
            // holds grade 1 artifacts back while more grade 1 artifacts are equipped than the config allows
            // With a limit of 2 and 3 grade 1 artifacts equipped, every grade 1 artifact counts as
            // not worn for the tick, so its modifiers are taken off. A limit of -1 turns the check off.
            boolean overGrade1Limit = artifact.defaultRefinement().grade() == 1 &&
                    PlatformEquipment.amountOfGradeEquipped(player, 1) > AncientArtifacts.CONFIG.artifacts.max_grade_1_artifacts &&
                    AncientArtifacts.CONFIG.artifacts.max_grade_1_artifacts != -1;
            if (artifact.artifactEffects().isEmpty()) {
                // Skips the equipment lookup for artifacts without effects.
                continue;
            }

            // gets the artifact stack and then does the effects
            ItemStack stack = overGrade1Limit ? ItemStack.EMPTY : PlatformEquipment.getArtifactStack(player, artifact);

            for (ArtifactEffect effect : artifact.artifactEffects()) {
                if (effect instanceof MultiArtifactEffect multiEffect) {
                    // Inner effects aren't in artifactEffects, so indexOf would give -1 for them.
                    // They use the Multi's own position instead.
                    int index = multiEffect.index(artifact);
                    for (ArtifactEffect modifier : multiEffect.artifactEffectList()) {
                        // Only Dynamic and Unlockable inner effects are synced. Description and
                        // nested Multi effects inside a Multi are passed over.
                        if (modifier instanceof DynamicAttributeArtifactEffect Dmodifier) {
                            updateModifier(player, artifact, stack, Dmodifier);
                        }
                        if (modifier instanceof UnlockableAttributeArtifactEffect Umodifier) {
                            updateUnlockableModifier(player, artifact, stack, Umodifier, index);
                        }
                    }
                    continue;
                }
                // Top-level Description effects fall through updateModifier with no change.
                updateModifier(player, artifact, stack, effect);
            }
        }
    }

    /**
     * Checks whether an artifact item has reached the EP needed to unlock an effect
     */
    public static boolean EpUnlock(ItemStack stack, double ep) {
        // A stack without the EP component never unlocks, even for a threshold of 0 or below.
        if (!stack.has(TensuraDataComponents.EP.get())) {
            return false;
        }
        return stack.get(TensuraDataComponents.EP.get()) >= ep;
    }

    /**
     * Routes a Dynamic or Unlockable effect to the matching live-stat updater.
     */
    private static void updateModifier(
            Player player,
            ArtifactDefinition artifact,
            ItemStack stack,
            ArtifactEffect modifier
    ) {
        if (modifier instanceof DynamicAttributeArtifactEffect Dmodifier) {
            updateDynamicModifier(player, artifact, stack, Dmodifier);
        }
        if (modifier instanceof UnlockableAttributeArtifactEffect Umodifier) {
            updateUnlockableModifier(player, artifact, stack, Umodifier);
        }
    }

    /**
     * Updates a scaling modifier, using the effect's index in the artifact definition.
     */
    private static void updateUnlockableModifier(
            Player player,
            ArtifactDefinition artifact,
            ItemStack stack,
            UnlockableAttributeArtifactEffect Umodifier
    ) {
        // indexOf gives -1 when the effect is not directly in the definition.
        int index = artifact.artifactEffects().indexOf(Umodifier);
        updateUnlockableModifier(player, artifact, stack, Umodifier, index);
    }

    /// similar to the other updateUnlockableModifier() but with an explicit index, used for multi
    private static void updateUnlockableModifier(
            Player player,
            ArtifactDefinition artifact,
            ItemStack stack,
            UnlockableAttributeArtifactEffect Umodifier,
            int index
    ) {
        AttributeInstance attribute = player.getAttribute(Umodifier.attribute());
        if (attribute == null) {
            return;
        }

        // One id per artifact and effect, e.g. artifact "ring" with effect "speed" gives
        // ancient_artifacts:ring_speed. The same pair on two artifacts would share one modifier.
        ResourceLocation modifierId = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", artifact.id() + "_" + Umodifier.id());

        // An empty stack means the artifact isn't worn, so its modifier is taken off.
        if (stack.isEmpty()) {
            attribute.removeModifier(modifierId);
            return;
        }

        double amount = Umodifier.value(player, stack, artifact, index);
        // NaN, infinite or zero amounts remove the modifier instead of adding one.
        if (!Double.isFinite(amount) || amount == 0.0) {
            attribute.removeModifier(modifierId);
            return;
        }

        AttributeModifier current = attribute.getModifier(modifierId);
        // Leaves an unchanged modifier in place rather than rebuilding it every tick.
        if (current != null
                && Double.compare(current.amount(), amount) == 0
                && current.operation() == Umodifier.operation()) {
            return;
        }

        // Removed first because adding a modifier whose id is already present throws. Transient
        // modifiers aren't saved, and this tick re-adds them.
        attribute.removeModifier(modifierId);
        attribute.addTransientModifier(new AttributeModifier(
                modifierId,
                amount,
                Umodifier.operation()
        ));
    }

    /**
     * Updates a binary Dynamic modifier
     */
    private static void updateDynamicModifier(
            Player player,
            ArtifactDefinition artifact,
            ItemStack stack,
            DynamicAttributeArtifactEffect Dmodifier
    ) {
        AttributeInstance attribute = player.getAttribute(Dmodifier.attribute());
        if (attribute == null) {
            return;
        }

        ResourceLocation modifierId = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", artifact.id() + "_" + Dmodifier.id());

        if (stack.isEmpty()) {
            attribute.removeModifier(modifierId);
            return;
        }

        // The amount depends only on player and stack, not on refinement or effect index.
        double amount = Dmodifier.value(player, stack);
        if (!Double.isFinite(amount) || amount == 0.0) {
            attribute.removeModifier(modifierId);
            return;
        }

        AttributeModifier current = attribute.getModifier(modifierId);
        if (current != null
                && Double.compare(current.amount(), amount) == 0
                && current.operation() == Dmodifier.operation()) {
            return;
        }

        attribute.removeModifier(modifierId);
        attribute.addTransientModifier(new AttributeModifier(
                modifierId,
                amount,
                Dmodifier.operation()
        ));
    }


}
