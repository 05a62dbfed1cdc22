package org.dorlanor.ancient_artifacts.artifact;

import io.github.manasmods.tensura.registry.item.misc.TensuraDataComponents;

import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.AncientArtifacts;

public interface ArtifactItem {
    default ArtifactDefinition getArtifact() {
        // Every implementing item must override this.
        throw new AssertionError();
    }

    default int getEvolution(ItemStack stack) {
        // Without EP the result is 0. Grade 1 compares EP to EffectUnlockEp entries 1 and 2, and
        // grade 2 only to entry 1. E.g. with entries 1 and 2 at 100 and 500, EP 300 gives 2.
        switch (getArtifact().defaultRefinement().grade()) {
            case 1:
                // if there isn't ep
                if (!stack.has(TensuraDataComponents.EP.get())) {
                    return 0;
                }
                // if less than first epoch
                if (stack.get(TensuraDataComponents.EP.get()) < AncientArtifacts.CONFIG.getGradeConfig(1).EffectUnlockEp.get(1)) {
                    return 1;
                }
                // if less than second epoch
                if (stack.get(TensuraDataComponents.EP.get()) < AncientArtifacts.CONFIG.getGradeConfig(1).EffectUnlockEp.get(2)) {
                    return 2;
                }
                // must be third epoch
                return 3;
            case 2:
                // if there isn't ep
                if (!stack.has(TensuraDataComponents.EP.get())) {
                    return 0;
                }
                // if less than first epoch
                if (stack.get(TensuraDataComponents.EP.get()) < AncientArtifacts.CONFIG.getGradeConfig(2).EffectUnlockEp.get(1)) {
                    return 1;
                }
                // must be second epoch
                return 2;
            case 3:
                // Grade 3 gives 1 whether or not the stack has EP.
                return 1;
            default:
                return 0;
        }
    }
}
