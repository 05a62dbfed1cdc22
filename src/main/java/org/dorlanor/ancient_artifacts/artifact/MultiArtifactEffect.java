/*
 * Groups several effects under one unlock condition. Its own description is empty once unlocked
 * and a single locked line before that, because the tooltip code renders the unlocked children
 * separately using this group's index.
 */
package org.dorlanor.ancient_artifacts.artifact;

import java.util.List;
import java.util.OptionalInt;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record MultiArtifactEffect(String id, ArtifactUnlockCondition unlockCondition, List<ArtifactEffect> artifactEffectList) implements ArtifactEffect {
    @Override
    public List<Component> description(ItemStack stack, Player player, ArtifactDefinition artifactDefinition) {
        if (unlocked(stack, player)) return List.of();
        return List.of(Component.translatable("artifacts." + id() + ".locked").withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public List<Component> description(ItemStack stack, Player player, ArtifactDefinition artifactDefinition, int index) {
        if (unlocked(stack, player)) return List.of();
        return List.of(Component.translatable("artifacts." + id() + ".locked").withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public OptionalInt maxRefinement() {
        // Takes the largest limit among children that have one; for example, 3, none and 5 give 5.
        // With no limited child the result is empty.
        int max_refinement = -1;
        for (ArtifactEffect effect : artifactEffectList()) {
            if (effect.maxRefinement().isPresent()) {
                max_refinement = Math.max(max_refinement, effect.maxRefinement().getAsInt());
            }
        }
        if (max_refinement == -1) {
            return OptionalInt.empty();
        }
        return OptionalInt.of(max_refinement);
    }

    public boolean unlocked(ItemStack stack, Player player) {
        return unlockCondition().apply(stack, player);
    }

    public int index(ArtifactDefinition artifact) {
        // The position is found by record equality, or -1 when the group is not in the
        // definition's list.
        return artifact.artifactEffects().indexOf(this);
    }
}
