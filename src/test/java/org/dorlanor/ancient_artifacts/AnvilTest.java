/*
 * Drives an AnvilMenu filled with two input stacks and a name, then reads the result slot and the
 * cost to check how two matching artifacts refine. One test follows a successful combine through
 * refinement, upgrades, EP, durability, name and the untouched base. The other walks through each
 * input that leaves the result empty, then a plain rename.
 */
package org.dorlanor.ancient_artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.manasmods.tensura.registry.item.misc.TensuraDataComponents;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.component.RefinementComponent;
import org.dorlanor.ancient_artifacts.config.AncientArtifactsConfig;
import org.dorlanor.ancient_artifacts.registry.ArtifactDataComponents;
import org.dorlanor.ancient_artifacts.registry.Artifacts;
import org.junit.jupiter.api.Test;

/** Job 7: two of the same artifact refine on the anvil; anything else is the vanilla anvil's. */
class AnvilTest {
    /**
     * Both tests use this as the base's EP. A base one EP below it, paired with a 0-EP addition,
     * gets no result.
     */
    private static final double TOP_GRADE_1_EP = 5_000_000;

    /**
     * The name is set before the slots are filled, so each result the slot changes compute already
     * carries it.
     */
    private static AnvilMenu anvil(ItemStack base, ItemStack addition, String name) {
        ServerPlayer player = TestGame.player("smith");
        AnvilMenu menu = new AnvilMenu(1, player.getInventory());
        player.containerMenu = menu;
        menu.setItemName(name);
        menu.getSlot(AnvilMenu.INPUT_SLOT).set(base);
        menu.getSlot(AnvilMenu.ADDITIONAL_SLOT).set(addition);
        return menu;
    }

    @Test
    void twoBraceletsGiveARefinedCopy() {
        ItemStack base = TestGame.artifact(Artifacts.ShadowbindBracelet, TOP_GRADE_1_EP);
        base.set(TensuraDataComponents.EP_DURABILITY.get(), 4_000_000.0);
        ItemStack addition = TestGame.artifact(Artifacts.ShadowbindBracelet, 1000);
        addition.set(TensuraDataComponents.EP_DURABILITY.get(), 500_000.0);
        // The addition brings one refinement with its single upgrade on the second effect. The
        // result must reach refinement 2 with upgrades summing to 2 and the second entry kept at
        // one or more, so one more upgrade lands on top of the addition's.
        addition.set(ArtifactDataComponents.REFINEMENT.get(), new RefinementComponent(1, 1, List.of(0, 1, 0)));

        AnvilMenu menu = anvil(base, addition, "Night");
        ItemStack result = menu.getSlot(AnvilMenu.RESULT_SLOT).getItem();

        assertEquals(1, menu.getCost());
        RefinementComponent refined = result.get(ArtifactDataComponents.REFINEMENT.get());
        assertEquals(2, refined.refinement());
        assertEquals(2, refined.upgrades().stream().mapToInt(Integer::intValue).sum());
        assertTrue(refined.upgrades().get(1) >= 1);
        assertEquals(TOP_GRADE_1_EP, result.get(TensuraDataComponents.EP.get()));
        // Durability adds: 4,000,000 from the base plus 500,000 from the addition gives 4,500,000.
        // EP stays the base's value and is not summed.
        assertEquals(4_500_000.0, result.get(TensuraDataComponents.EP_DURABILITY.get()));
        assertEquals("Night", result.get(DataComponents.CUSTOM_NAME).getString());
        // The stack in the input slot keeps its default refinement, so the result is a separate
        // copy.
        assertEquals(new RefinementComponent(1, List.of(0, 0, 0)), base.get(ArtifactDataComponents.REFINEMENT.get()));
    }

    @Test
    void otherInputsLeaveTheVanillaAnvil() {
        ItemStack bracelet = TestGame.artifact(Artifacts.ShadowbindBracelet, TOP_GRADE_1_EP);
        // Two different artifacts give an empty result.
        AnvilMenu different = anvil(bracelet, TestGame.artifact(Artifacts.LionEmblem, TOP_GRADE_1_EP), "");
        assertTrue(different.getSlot(AnvilMenu.RESULT_SLOT).getItem().isEmpty());

        // A base one EP under the threshold gets nothing, even with a matching addition.
        AnvilMenu lowEp = anvil(TestGame.artifact(Artifacts.ShadowbindBracelet, TOP_GRADE_1_EP - 1), TestGame.artifact(Artifacts.ShadowbindBracelet, 0), "");
        assertTrue(lowEp.getSlot(AnvilMenu.RESULT_SLOT).getItem().isEmpty());

        ItemStack refinedBase = TestGame.artifact(Artifacts.ShadowbindBracelet, TOP_GRADE_1_EP);
        refinedBase.set(ArtifactDataComponents.REFINEMENT.get(), new RefinementComponent(1, 2, List.of(1, 1, 0)));
        ItemStack refinedAddition = TestGame.artifact(Artifacts.ShadowbindBracelet, 0);
        refinedAddition.set(ArtifactDataComponents.REFINEMENT.get(), new RefinementComponent(1, 1, List.of(1, 0, 0)));
        // A base at refinement 2 plus an addition at 1 is refused: the result is empty and the
        // cost stays 0.
        AnvilMenu pastCap = anvil(refinedBase, refinedAddition, "");
        assertTrue(pastCap.getSlot(AnvilMenu.RESULT_SLOT).getItem().isEmpty());
        assertEquals(0, pastCap.getCost());

        // The cap is the grade's MaxRefinement from main_config.json.
        AncientArtifactsConfig.GradeConfig grade1 = AncientArtifacts.CONFIG.getGradeConfig(1);
        double cap = grade1.MaxRefinement;
        // With the cap at 1, a fresh base plus the once-refined addition would reach refinement 2,
        // so it is refused. The finally block puts back the shared config value so later tests see
        // the real cap.
        grade1.MaxRefinement = 1;
        try {
            AnvilMenu pastLoweredCap = anvil(TestGame.artifact(Artifacts.ShadowbindBracelet, TOP_GRADE_1_EP), refinedAddition, "");
            assertTrue(pastLoweredCap.getSlot(AnvilMenu.RESULT_SLOT).getItem().isEmpty());
        } finally {
            grade1.MaxRefinement = cap;
        }

        // An empty addition falls through to the vanilla rename, and the refinement stays at its
        // default.
        AnvilMenu rename = anvil(bracelet, ItemStack.EMPTY, "Mine");
        assertEquals("Mine", rename.getSlot(AnvilMenu.RESULT_SLOT).getItem().get(DataComponents.CUSTOM_NAME).getString());
        assertEquals(new RefinementComponent(1, List.of(0, 0, 0)), rename.getSlot(AnvilMenu.RESULT_SLOT).getItem().get(ArtifactDataComponents.REFINEMENT.get()));
    }
}
