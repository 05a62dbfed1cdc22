/*
 * Wears artifacts in their Curios slots, ticks the player and checks the EP data filled in on a
 * bare stack and the attribute modifiers each artifact's effects give. It also checks how
 * refinement, EP below the threshold, removing the item and the grade 1 limit change those
 * modifiers. Modifiers are found by ancient_artifacts ids built from the artifact and effect
 * names. The grade limit test changes the shared config and puts -1 back in a finally block.
 */
package org.dorlanor.ancient_artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.item.misc.TensuraDataComponents;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.component.RefinementComponent;
import org.dorlanor.ancient_artifacts.registry.ArtifactAttributesRegistry;
import org.dorlanor.ancient_artifacts.registry.ArtifactDataComponents;
import org.dorlanor.ancient_artifacts.registry.ArtifactItems;
import org.dorlanor.ancient_artifacts.registry.Artifacts;
import org.junit.jupiter.api.Test;

/** Job 4: worn artifacts give their effects' modifiers while their EP allows. */
class EquipTest {
    /**
     * The id of the greaves' second Unyielding Stance modifier, used to find and compare the
     * knockback resistance modifier.
     */
    private static final ResourceLocation KNOCKBACK_ID = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "titanstride_greaves_unyielding_stance2");

    @Test
    void inventoryTickGivesTheGradesEp() {
        ServerPlayer player = TestGame.player("ep");
        // Straight into its Curios slot, as from the creative tab; Curios ticks it there.
        ItemStack stack = TestGame.wear(player, Artifacts.LionEmblem, new ItemStack(ArtifactItems.get(Artifacts.LionEmblem)));
        player.tick();
        // After one tick the Lion Emblem has 225000 EP and the same durability, a gain of 0.02 and
        // a maximum of 5,000,000.
        assertEquals(225000.0, stack.get(TensuraDataComponents.EP.get()));
        assertEquals(225000.0, stack.get(TensuraDataComponents.EP_DURABILITY.get()));
        assertEquals(0.02, stack.get(TensuraDataComponents.EP_GAIN.get()));
        assertEquals(5_000_000.0, stack.get(TensuraDataComponents.MAX_EP.get()));

        // Values already on the stack are kept.
        stack.set(TensuraDataComponents.EP.get(), 7.0);
        player.tick();
        assertEquals(7.0, stack.get(TensuraDataComponents.EP.get()));
    }

    @Test
    void wornGreavesGiveArmorAndKnockbackWhileUnlocked() {
        ServerPlayer player = TestGame.player("greaves");
        // 52000 EP is the edge the later steps test: 51999 removes the effects and 52000 brings
        // them back.
        ItemStack greaves = TestGame.wear(player, Artifacts.TitanstrideGreaves, TestGame.artifact(Artifacts.TitanstrideGreaves, 52000));
        player.tick();
        assertEquals(5.0, player.getAttributeValue(Attributes.ARMOR));
        // Unrefined, the knockback modifier is 0.25 with ADD_MULTIPLIED_TOTAL; the equality check
        // compares the id, amount and operation.
        assertEquals(new AttributeModifier(KNOCKBACK_ID, 0.25, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
                player.getAttribute(Attributes.KNOCKBACK_RESISTANCE).getModifier(KNOCKBACK_ID));

        // After this refinement, armor goes from 5 to 6 (+1) and knockback from 0.25 to 0.35
        // (+0.10).
        greaves.set(ArtifactDataComponents.REFINEMENT.get(), new RefinementComponent(3, 2, List.of(2)));
        player.tick();
        assertEquals(6.0, player.getAttributeValue(Attributes.ARMOR));
        assertEquals(0.35, player.getAttribute(Attributes.KNOCKBACK_RESISTANCE).getModifier(KNOCKBACK_ID).amount(), 1e-9);

        // One EP below the threshold removes both modifiers; armor falls to 0 because the player
        // wears nothing else.
        greaves.set(TensuraDataComponents.EP.get(), 51999.0);
        player.tick();
        assertEquals(0.0, player.getAttributeValue(Attributes.ARMOR));
        assertNull(player.getAttribute(Attributes.KNOCKBACK_RESISTANCE).getModifier(KNOCKBACK_ID));

        greaves.set(TensuraDataComponents.EP.get(), 52000.0);
        player.tick();
        assertEquals(6.0, player.getAttributeValue(Attributes.ARMOR));
        // Wearing EMPTY clears the slot, and the next tick removes the modifiers it gave.
        TestGame.wear(player, Artifacts.TitanstrideGreaves, ItemStack.EMPTY);
        player.tick();
        assertEquals(0.0, player.getAttributeValue(Attributes.ARMOR));
        assertNull(player.getAttribute(Attributes.KNOCKBACK_RESISTANCE).getModifier(KNOCKBACK_ID));
    }

    @Test
    void oneEffectBeltLowersMagicCost() {
        ServerPlayer player = TestGame.player("belt");
        // The base is read first, so the check does not depend on the attribute's default value.
        double base = player.getAttributeValue(TensuraAttributes.MAGIC_COST_MULTIPLIER);
        TestGame.wear(player, Artifacts.MagicuelConduitBelt, TestGame.artifact(Artifacts.MagicuelConduitBelt, 52000));
        player.tick();
        // The belt lowers the total multiplier by exactly 0.1.
        assertEquals(base - 0.1, player.getAttributeValue(TensuraAttributes.MAGIC_COST_MULTIPLIER), 1e-9);
        TestGame.wear(player, Artifacts.MagicuelConduitBelt, ItemStack.EMPTY);
        player.tick();
        assertEquals(base, player.getAttributeValue(TensuraAttributes.MAGIC_COST_MULTIPLIER), 1e-9);
    }

    @Test
    void gradeOneLimitHoldsGradeOneArtifactsBack() {
        ResourceLocation hellFlare = ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "lion_emblem_hell_flare_amplification");
        ServerPlayer player = TestGame.player("limit");
        // The emblem and the bracelet are both grade 1, so two grade 1 artifacts are worn.
        TestGame.wear(player, Artifacts.LionEmblem, TestGame.artifact(Artifacts.LionEmblem, 1_000_000));
        TestGame.wear(player, Artifacts.ShadowbindBracelet, TestGame.artifact(Artifacts.ShadowbindBracelet, 1_000_000));
        player.tick();
        assertNotNull(player.getAttribute(ArtifactAttributesRegistry.HELL_FLARE_DAMAGE_MULTIPLIER).getModifier(hellFlare));
        // Going over the limit takes the bonus already given away.
        AncientArtifacts.CONFIG.artifacts.max_grade_1_artifacts = 1;
        // With the limit at 1 and two grade 1 artifacts worn, the next tick removes the emblem's
        // Hell Flare modifier.
        try {
            player.tick();
            assertNull(player.getAttribute(ArtifactAttributesRegistry.HELL_FLARE_DAMAGE_MULTIPLIER).getModifier(hellFlare));
        } finally {
            AncientArtifacts.CONFIG.artifacts.max_grade_1_artifacts = -1;
        }
        // Once -1 is restored, one tick brings the modifier back, and the total reaches 1.5.
        player.tick();
        assertNotNull(player.getAttribute(ArtifactAttributesRegistry.HELL_FLARE_DAMAGE_MULTIPLIER).getModifier(hellFlare));
        assertEquals(1.5, player.getAttributeValue(ArtifactAttributesRegistry.HELL_FLARE_DAMAGE_MULTIPLIER), 1e-9);
    }
}
