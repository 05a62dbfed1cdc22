/*
 * Collects unlock predicates on an item stack and player and passes only when every one of them
 * holds; the add methods return the same instance so conditions can be chained.
 */
package org.dorlanor.ancient_artifacts.artifact;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.function.ToBooleanBiFunction;
import org.dorlanor.ancient_artifacts.AncientArtifacts;

public class ArtifactUnlockCondition {
    private final List<ToBooleanBiFunction<ItemStack, Player>> unlock_conditions = new ArrayList<>();

    public ArtifactUnlockCondition addEPCondition(int grade, int ability) {
        // The threshold is read from the grade's config each time the condition is tested, at
        // position ability in that grade's unlock list.
        return addCondition((stack, player) -> ArtifactEffects.EpUnlock(stack, AncientArtifacts.CONFIG.getGradeConfig(grade).EffectUnlockEp.get(ability).doubleValue()));
    }

    public ArtifactUnlockCondition addCondition(ToBooleanBiFunction<ItemStack, Player> condition) {
        unlock_conditions.add(condition);
        return this;
    }

    /**
     * An empty list passes, and checking stops at the first failing condition.
     */
    public boolean apply(ItemStack stack, Player player) {
        for (ToBooleanBiFunction<ItemStack, Player> condition : unlock_conditions) {
            if (!condition.applyAsBoolean(stack, player)) {
                return false;
            }
        }
        return true;
    }
}
