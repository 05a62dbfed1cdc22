/*
 * Builds the player-facing text for artifact items: a display name with a gold grade suffix, and
 * the client-only tooltip lines. The tooltip walks the item's artifact effects in definition
 * order. For each effect it adds any unlocked child effects of a grouped effect, then the effect's
 * own lines, then a refinement line taken from the stack's refinement upgrades at the same
 * position. Values are masked with "?" while the stack is the result of combining two artifacts in
 * an anvil, and a warning is appended when too many grade 1 artifacts are equipped.
 */
package org.dorlanor.ancient_artifacts.artifact;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.dorlanor.ancient_artifacts.AncientArtifacts;
import org.dorlanor.ancient_artifacts.component.RefinementComponent;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.registry.ArtifactDataComponents;

public final class ArtifactText {
    private ArtifactText() {}

    /**
     * The grade comes from the stack's refinement data, so one item shows different names at
     * different grades.
     */
    public static Component name(Item item, ItemStack stack) {
        return Component.translatable(item.getDescriptionId(stack)).append(Component.literal(" "))
                .append(Component.translatable("tooltip.ancient_artifacts.grade_suffix", ArtifactRefinement.get(stack).grade()).withStyle(ChatFormatting.GOLD));
    }

    @OnlyIn(Dist.CLIENT)
    public static void appendTooltip(ItemStack stack, List<Component> tooltip) {
        Minecraft minecraft = Minecraft.getInstance();
        // Nothing is added unless a client-side world is loaded, and the next check also requires
        // a local player.
        if (minecraft.level == null || !minecraft.level.isClientSide) return;

        Player player = Minecraft.getInstance().player;
        if (player == null) return;

        RefinementComponent refinement = ArtifactRefinement.get(stack);

        if (stack.getItem() instanceof ArtifactItem artifactItem) {
            tooltip.add(Component.translatable("tooltip.ancient_artifacts.evolution", artifactItem.getEvolution(stack)).withStyle(ChatFormatting.GRAY));
        }
        tooltip.add(Component.translatable("tooltip.ancient_artifacts.refinement", refinement.refinement()).withStyle(ChatFormatting.GRAY));

        ArtifactDefinition artifactDefinition = ((ArtifactItem) stack.getItem()).getArtifact();
        for (int i = 0; i < artifactDefinition.artifactEffects().size(); i++) {
            ArtifactEffect artifactEffect = artifactDefinition.artifactEffects().get(i);
            if (artifactEffect instanceof MultiArtifactEffect multiArtifactEffect) {
                // Child effects receive the group's own position in the effect list, so their
                // indexed descriptions read the group's refinement entry rather than one of their
                // own.
                int index = multiArtifactEffect.index(artifactDefinition);
                if (multiArtifactEffect.unlocked(stack, player)) {
                    for (ArtifactEffect effect : multiArtifactEffect.artifactEffectList()) {
                        tooltip.addAll(effect.description(stack, player, artifactDefinition, index));
                    }
                }
            }

            // For a group effect this adds nothing when unlocked and one locked line otherwise, so
            // locked groups still appear.
            tooltip.addAll(artifactEffect.description(stack, player, artifactDefinition));

            if (stack.has(ArtifactDataComponents.REFINEMENT.get())) {
                if (player.containerMenu instanceof AnvilMenu anvilMenu) {
                    // The result slot is compared by identity, so only the exact preview stack in
                    // an anvil combining two artifacts shows "?" instead of its refinement count.
                    if (anvilMenu.getSlot(AnvilMenu.RESULT_SLOT).getItem() == stack &&
                            anvilMenu.getSlot(AnvilMenu.INPUT_SLOT).getItem().getItem() instanceof ArtifactItem &&
                            anvilMenu.getSlot(AnvilMenu.ADDITIONAL_SLOT).getItem().getItem() instanceof ArtifactItem &&
                            anvilMenu.getSlot(AnvilMenu.RESULT_SLOT).getItem().getItem() instanceof ArtifactItem) {
                        tooltip.add(Component.translatable("artifact.effect.refinement", "?").withStyle(ChatFormatting.DARK_RED));
                    } else {
                        tooltip.add(Component.translatable("artifact.effect.refinement", stack.get(ArtifactDataComponents.REFINEMENT.get()).upgrades().get(i)).withStyle(ChatFormatting.DARK_RED));
                    }
                } else {
                    tooltip.add(Component.translatable("artifact.effect.refinement", stack.get(ArtifactDataComponents.REFINEMENT.get()).upgrades().get(i)).withStyle(ChatFormatting.DARK_RED));
                }
            }
        }

        // A configured limit of -1 turns the warning off; with a limit of 2, a grade 1 stack shows
        // it once three grade 1 artifacts are equipped.
        if (refinement.grade() == 1 && PlatformEquipment.amountOfGradeEquipped(player, 1) > AncientArtifacts.CONFIG.artifacts.max_grade_1_artifacts && AncientArtifacts.CONFIG.artifacts.max_grade_1_artifacts != -1) {
            tooltip.add(Component.translatable("artifacts.too_many_of_grade", 1).withStyle(ChatFormatting.RED, ChatFormatting.BOLD));
        }
    }
}
