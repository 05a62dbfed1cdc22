/*
 * Checks the artifact effects whose modifier amount follows the player's state on each tick:
 * health for Ogre's Wrath, time in combat for Rising Inferno, and spent magicules and Commander
 * mastery for Controlled Rage. Each test wears an artifact with a chosen EP, changes the state,
 * ticks the player and reads the modifier by its ancient_artifacts id. Later tests check that the
 * unlock is stored on the worn stack's UNLOCKS component, that a stack read back through the codec
 * gains it only once, and that refinement adds an upgrade that changes Controlled Rage's value.
 */
package org.dorlanor.ancient_artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.skill.UniqueSkills;
import io.github.manasmods.tensura.storage.TensuraStorages;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.artifact.ArtifactRefinement;
import org.dorlanor.ancient_artifacts.artifact.DynamicAttributeArtifactEffect;
import org.dorlanor.ancient_artifacts.attachments.CombatTracker;
import org.dorlanor.ancient_artifacts.component.RefinementComponent;
import org.dorlanor.ancient_artifacts.component.UnlockComponent;
import org.dorlanor.ancient_artifacts.registry.ArtifactDataComponents;
import org.dorlanor.ancient_artifacts.registry.Artifacts;
import org.junit.jupiter.api.Test;

/** Job 5: the effects whose value follows the player's state, and the Commander's Controlled Rage refinement. */
class DynamicEffectsTest {
    /**
     * Returns the modifier's amount, or null when no modifier with that id is on the attribute, so
     * the tests can use assertNull for an inactive effect.
     */
    private static Double modifier(ServerPlayer player, Holder<Attribute> attribute, String id) {
        AttributeModifier modifier = player.getAttribute(attribute).getModifier(ResourceLocation.fromNamespaceAndPath("ancient_artifacts", id));
        return modifier == null ? null : modifier.amount();
    }

    @Test
    void ogresWrathOnlyAtLowHealth() {
        ServerPlayer player = TestGame.player("ogre");
        TestGame.wear(player, Artifacts.WarPendant, TestGame.artifact(Artifacts.WarPendant, 225000));
        // At 5.01 health the effect is off; at exactly 5.0 it turns on.
        player.setHealth(5.01F);
        player.tick();
        assertNull(modifier(player, Attributes.ATTACK_DAMAGE, "war_pendant_ogres_wrath"));
        player.setHealth(5.0F);
        player.tick();
        assertEquals(0.15, modifier(player, Attributes.ATTACK_DAMAGE, "war_pendant_ogres_wrath"), 1e-9);
        // The player's attack damage goes from its base of 1.0 to 1.15 with the 0.15 modifier.
        assertEquals(1.15, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-9);
    }

    @Test
    void risingInfernoGrowsWithWholeSecondsInCombat() {
        ServerPlayer player = TestGame.player("inferno");
        TestGame.wear(player, Artifacts.LionEmblem, TestGame.artifact(Artifacts.LionEmblem, 225000));
        player.tickCount = 100;
        // Combat begins at tick 100, and the elapsed time is measured from here.
        CombatTracker.enterCombat(player);
        // Ticks 219 and 239 end at 6 and 7 whole seconds in combat: two stacks of 1% each.
        for (int tick : new int[]{219, 238}) {
            player.tickCount = tick;
            // The last combat tick moves along with the current tick, so the player stays in
            // combat while the elapsed time grows.
            CombatTracker.setLastCombatTick(player, tick);
            player.tick();
            assertEquals(0.02, modifier(player, TensuraAttributes.FLAME_BOOST, "lion_emblem_rising_inferno"), 1e-9);
        }
        // Here 1000 seconds have passed, yet the amount is 0.2, which is 20 stacks of 1%, so the
        // growth has a ceiling.
        player.tickCount = 100 + 20 * 1000;
        CombatTracker.setLastCombatTick(player, player.tickCount);
        player.tick();
        assertEquals(0.2, modifier(player, TensuraAttributes.FLAME_BOOST, "lion_emblem_rising_inferno"), 1e-9);
        // Now 200 ticks have passed since the last hit, which is past the combat window, so the
        // modifier is removed.
        player.tickCount += 200;
        player.tick();
        assertNull(modifier(player, TensuraAttributes.FLAME_BOOST, "lion_emblem_rising_inferno"));
    }

    @Test
    void controlledRageUnlocksOnMasteryAndFollowsSpentMagicules() {
        ServerPlayer player = TestGame.player("commander");
        ItemStack emblem = TestGame.wear(player, Artifacts.LionEmblem, TestGame.artifact(Artifacts.LionEmblem, 5_000_000));
        // The player has 650 magicules but no Commander mastery yet, so there is neither a
        // modifier nor an unlock.
        TensuraStorages.getExistenceFrom(player).setMagicule(650);
        player.tick();
        assertNull(modifier(player, TensuraAttributes.MAGIC_COST_MULTIPLIER, "lion_emblem_commanders_controlled_rage"));
        assertFalse(emblem.get(ArtifactDataComponents.UNLOCKS.get()).has("commanders_controlled_rage"));

        ManasSkillInstance commander = SkillUtils.learnSkill(player, UniqueSkills.COMMANDER.get());
        commander.setMastery(commander.getSkill().getMaxMastery());
        player.tick();
        assertTrue(emblem.get(ArtifactDataComponents.UNLOCKS.get()).has("commanders_controlled_rage"));
        // If 600 is 40% spent, as the later note says, the maximum is 1000. Then 650 is 35% spent,
        // which is one 25% chunk and gives -0.1; later, 400 is 60% spent, which is two chunks and
        // gives -0.2.
        assertEquals(-0.1, modifier(player, TensuraAttributes.MAGIC_COST_MULTIPLIER, "lion_emblem_commanders_controlled_rage"), 1e-9);

        // The unlock stays on the stack after mastery is gone; more spent magicules cut the cost further.
        commander.setMastery(0);
        TensuraStorages.getExistenceFrom(player).setMagicule(400);
        player.tick();
        assertEquals(-0.2, modifier(player, TensuraAttributes.MAGIC_COST_MULTIPLIER, "lion_emblem_commanders_controlled_rage"), 1e-9);
    }

    @Test
    void masteryUnlocksOnlyTheWornStackAndASavedStackOnce() {
        ServerPlayer player = TestGame.player("saved commander");
        ManasSkillInstance commander = SkillUtils.learnSkill(player, UniqueSkills.COMMANDER.get());
        commander.setMastery(commander.getSkill().getMaxMastery());
        // Mastery is set before the emblem is worn, so the unlock is written on the first tick it
        // is worn.
        ItemStack emblem = TestGame.wear(player, Artifacts.LionEmblem, TestGame.artifact(Artifacts.LionEmblem, 5_000_000));
        player.tick();
        assertTrue(emblem.get(ArtifactDataComponents.UNLOCKS.get()).has("commanders_controlled_rage"));
        // A fresh stack with the same EP has no unlock, so the unlock lives on the worn stack
        // alone.
        assertFalse(TestGame.artifact(Artifacts.LionEmblem, 5_000_000).get(ArtifactDataComponents.UNLOCKS.get()).has("commanders_controlled_rage"));

        // Unlocks read back from a save hold the codec's list.
        Codec<UnlockComponent> codec = ArtifactDataComponents.UNLOCKS.get().codec();
        // The unlocks are replaced with an empty component read back through the codec; three
        // ticks must then add the unlock exactly once, not once per tick.
        emblem.set(ArtifactDataComponents.UNLOCKS.get(), codec.parse(JsonOps.INSTANCE, codec.encodeStart(JsonOps.INSTANCE, new UnlockComponent()).getOrThrow()).getOrThrow());
        for (int i = 0; i < 3; i++) player.tick();
        assertEquals(List.of("commanders_controlled_rage"), emblem.get(ArtifactDataComponents.UNLOCKS.get()).unlocks());
    }

    @Test
    void refiningPlacesAnUpgradeOnControlledRageThatNarrowsItsChunk() {
        ServerPlayer player = TestGame.player("refined commander");
        ManasSkillInstance commander = SkillUtils.learnSkill(player, UniqueSkills.COMMANDER.get());
        commander.setMastery(commander.getSkill().getMaxMastery());
        TensuraStorages.getExistenceFrom(player).setMagicule(600);
        // Index 2 of LionEmblem's effects is taken as Controlled Rage; the cast needs it to be a
        // dynamic attribute effect.
        DynamicAttributeArtifactEffect rage = (DynamicAttributeArtifactEffect) Artifacts.LionEmblem.artifactEffects().get(2);

        ItemStack base = TestGame.artifact(Artifacts.LionEmblem, 5_000_000);
        // Random upgrades are turned off so the upgrade lands where the test expects. The finally
        // block restores the shared flag even when combining fails, so later tests see the
        // default.
        AncientArtifacts.CONFIG.artifacts.random_refinement_upgrades = false;
        ItemStack refined;
        try {
            // Combines the base emblem with a zero-EP emblem; orElseThrow fails the test if the
            // combine is refused.
            refined = ArtifactRefinement.tryCombine(base, TestGame.artifact(Artifacts.LionEmblem, 0)).orElseThrow();
        } finally {
            AncientArtifacts.CONFIG.artifacts.random_refinement_upgrades = true;
        }
        // The single upgrade sits in the third list entry, which lines up with the effect at index
        // 2.
        assertEquals(new RefinementComponent(1, 1, List.of(0, 0, 1)), refined.get(ArtifactDataComponents.REFINEMENT.get()));

        // 40% spent: chunks of 25% give one step unrefined, chunks of 20% two steps with one upgrade.
        assertEquals(-0.1, rage.value(player, base), 1e-9);
        assertEquals(-0.2, rage.value(player, refined), 1e-9);
    }
}
