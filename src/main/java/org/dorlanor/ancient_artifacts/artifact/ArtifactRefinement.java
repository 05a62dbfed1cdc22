package org.dorlanor.ancient_artifacts.artifact;

import io.github.manasmods.tensura.registry.item.misc.TensuraDataComponents;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.AncientArtifacts;
import org.dorlanor.ancient_artifacts.component.RefinementComponent;
import org.dorlanor.ancient_artifacts.registry.ArtifactDataComponents;

/**
 * Static helper methods for artifact refinement.
 */
public final class ArtifactRefinement {
    /**
     * Added to the summed refinement in the cap check of tryCombine.
     */
    public static final int ANVIL_LEVEL_COST = 1;
    public static final int ANVIL_MATERIAL_COST = 1;

    // makes it so that its not possible to make new instances
    private ArtifactRefinement() {
    }

    /**
     * Retrieves the refinement component, falling back to the default refinement if the stack has none
     */
    public static RefinementComponent get(ItemStack stack) {
        // Stacks without the component read as DEFAULT. tryCombine checks has() first, so it never
        // combines on DEFAULT.
        return stack.getOrDefault(ArtifactDataComponents.REFINEMENT.get(), RefinementComponent.DEFAULT);
    }

    /**
     * Merges two artifacts requiring both stacks to be the same item and have refinement component as well as enough ep
     */
    public static Optional<ItemStack> tryCombine(ItemStack base, ItemStack addition) {
        // if either base or addition are empty
        if (base.isEmpty() || addition.isEmpty()) {
            return Optional.empty();
        }
        // not same item
        if (base.getItem() != addition.getItem()) {
            return Optional.empty();
        }
        // if doesn't have REFINEMENT data component
        if (!base.has(ArtifactDataComponents.REFINEMENT.get()) || !addition.has(ArtifactDataComponents.REFINEMENT.get())) {
            return Optional.empty();
        }
        // Only the base's EP is checked; the addition's EP is not.
        if (!base.has(TensuraDataComponents.EP.get()) || base.get(TensuraDataComponents.EP.get()) == null) {
            return Optional.empty();
        }

        RefinementComponent baseRefinement = get(base);
        RefinementComponent additionRefinement = get(addition);
        double ep = base.get(TensuraDataComponents.EP.get());

        // Grade 1 needs entry 2, grade 2 entry 1 and grade 3 entry 0 of its EffectUnlockEp, the
        // highest threshold getEvolution reads for that grade. Other grades skip the EP check.
        switch (baseRefinement.grade()) {
            case 1:
                if (ep < AncientArtifacts.CONFIG.getGradeConfig(1).EffectUnlockEp.get(2)) {
                    return Optional.empty();
                }
                break;
            case 2:
                if (ep < AncientArtifacts.CONFIG.getGradeConfig(2).EffectUnlockEp.get(1)) {
                    return Optional.empty();
                }
                break;
            case 3:
                if (ep < AncientArtifacts.CONFIG.getGradeConfig(3).EffectUnlockEp.get(0)) {
                    return Optional.empty();
                }
                break;
        }

        // combined refinement is greater than maxRefinement
        if (baseRefinement.refinement() + additionRefinement.refinement() + ANVIL_LEVEL_COST > AncientArtifacts.CONFIG.getGradeConfig(baseRefinement.grade()).MaxRefinement) {
            return Optional.empty();
        }

        System.out.println("working");
        // Copied so the base stack stays unchanged.
        ItemStack result = base.copy();
        RefinementComponent newRefinement = baseRefinement.addRefinement(base, additionRefinement);
        // if refinement is the same as it was before
        if (newRefinement == baseRefinement) {
            System.out.println(newRefinement.refinement());
            System.out.println(baseRefinement.refinement());
            return Optional.empty();
        }

        result.set(ArtifactDataComponents.REFINEMENT.get(), newRefinement);
        return Optional.of(result);
    }
}
