/*
 * Defines an effect that only shows text: a dark gray locked line while its unlock condition
 * fails, otherwise a gold underlined title and a gray description, all from translation keys built
 * from the id.
 */
package org.dorlanor.ancient_artifacts.artifact;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record DescriptionArtifactEffect(String id, OptionalInt maxRefinement, ArtifactUnlockCondition unlockCondition) implements ArtifactEffect {
    /**
     * Delegates to the unlock condition, which passes only when all of its predicates hold.
     */
    public boolean unlocked(ItemStack stack, Player player) {
        return unlockCondition().apply(stack, player);
    }

    @Override
    public List<Component> description(ItemStack stack, Player player, ArtifactDefinition artifactDefinition) {
        List<Component> description = new ArrayList<>();
        if (!unlocked(stack, player)) {
            description.add(Component.translatable("artifacts." + id + ".locked").withStyle(ChatFormatting.DARK_GRAY));
        } else {
            description.add(Component.translatable("artifact." + id + ".unlocked").withStyle(ChatFormatting.GOLD, ChatFormatting.UNDERLINE));
            description.add(Component.translatable("artifact." + id + ".description").withStyle(ChatFormatting.GRAY));
        }
        return description;
    }

    /**
     * The index is ignored because this text does not depend on any refinement entry.
     */
    @Override
    public List<Component> description(ItemStack stack, Player player, ArtifactDefinition artifactDefinition, int index) {
        return description(stack, player, artifactDefinition);
    }
}
