/*
 * Item data component recording an artifact's grade, how many refinements it has taken and a
 * per-effect list of upgrade counts, with a Codec for saving and a StreamCodec for sync.
 * addRefinement merges another component into this one and returns a new instance. It adds the two
 * upgrade lists index by index, then grants one bonus upgrade to an effect that is still below its
 * cap, picked at random or as the last eligible effect depending on the config. The refinement
 * count grows by the other component's count plus one.
 */
package org.dorlanor.ancient_artifacts.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.AncientArtifacts;
import org.dorlanor.ancient_artifacts.artifact.ArtifactEffect;
import org.dorlanor.ancient_artifacts.artifact.ArtifactItem;

public record RefinementComponent(int grade, int refinement, List<Integer> upgrades) {
    /**
     * The default is grade 3 with no refinements and no per-effect upgrades.
     */
    public static final RefinementComponent DEFAULT = new RefinementComponent(3, 0,  new ArrayList<>());

    public static final Map<Integer, Integer> GRADES = Map.of(
            1, 3,
            2, 5,
            3, 10
    );

    public RefinementComponent(int grade, List<Integer> upgrades) {
        // A freshly built component starts with a refinement count of 0.
        this(grade, 0, upgrades);
    }

    public static final Codec<RefinementComponent> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.INT.fieldOf("grade").forGetter(RefinementComponent::grade),
                Codec.INT.fieldOf("refinement").forGetter(RefinementComponent::refinement),
                Codec.list(Codec.INT).fieldOf("upgrades").forGetter(RefinementComponent::upgrades)
            ).apply(instance, RefinementComponent::new));

    public static final StreamCodec<ByteBuf, RefinementComponent> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            RefinementComponent::grade,
            ByteBufCodecs.INT,
            RefinementComponent::refinement,
            ByteBufCodecs.INT.apply(ByteBufCodecs.list()),
            RefinementComponent::upgrades,
            RefinementComponent::new
    );

    /**
     * The upgrade lists are indexed by the position of each effect in the artifact's effect list,
     * and the stack's item must be an ArtifactItem for the cast to succeed.
     */
    public RefinementComponent addRefinement(ItemStack stack, RefinementComponent addition) {
        ArtifactItem artifactItem = (ArtifactItem) stack.getItem();

        List<Integer> effectsForUpgrade = new ArrayList<>();
        for (int i = 0; i < artifactItem.getArtifact().artifactEffects().size(); i++) {
            ArtifactEffect artifactEffect = artifactItem.getArtifact().artifactEffects().get(i);
            if (artifactEffect.maxRefinement().isPresent()) {
                // An effect with a cap is eligible only while its combined upgrades stay under
                // that cap; for example, with a cap of 3, upgrades of 1 and 1 give 2, so the
                // effect is eligible, while 2 and 1 reach 3, so it is not.
                if (this.upgrades.get(i) + addition.upgrades.get(i) <= artifactEffect.maxRefinement().getAsInt()) {
                    if (artifactEffect.maxRefinement().getAsInt() > (this.upgrades.get(i) + addition.upgrades.get(i))) {
                        // The effect has not reached its max refinement yet
                        effectsForUpgrade.add(i);
                    }
                }
            } else {
                // Effects without a cap are always eligible.
                effectsForUpgrade.add(i);
            }
        }

        List<Integer> newUpgrades = new ArrayList<>(this.upgrades);
        // Only the overlapping prefix is summed, so entries past the shorter list's length keep
        // this component's values.
        int size = Math.min(newUpgrades.size(), addition.upgrades.size());
        for (int i = 0; i < size; i++) {
            newUpgrades.set(i, newUpgrades.get(i) + addition.upgrades.get(i));
        }

        // When no effect is eligible or there are no upgrades, the bonus point is skipped but the
        // refinement count still rises.
        if (!effectsForUpgrade.isEmpty() && !newUpgrades.isEmpty()) {
            int i;
            if (AncientArtifacts.CONFIG.artifacts.random_refinement_upgrades) {
                i = effectsForUpgrade.get(new Random().nextInt(effectsForUpgrade.size()));
            } else {
                // Without random upgrades the pick is deterministic, always the eligible effect
                // with the highest index.
                i = effectsForUpgrade.getLast();
            }

            newUpgrades.set(i, newUpgrades.get(i) + 1);
        }

        // The grade comes from this component, and for example refinements of 2 and 1 give 2 + 1 +
        // 1 = 4.
        return new RefinementComponent(this.grade, this.refinement + addition.refinement + 1, newUpgrades);
    }
}
