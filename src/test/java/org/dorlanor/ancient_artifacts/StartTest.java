/*
 * Checks the state left by the mod's start: the artifact tab, the data components on each tab
 * stack, two registered attributes and the combat_data attachment type. It also checks that a new
 * player carries the mixin interfaces and has the new attributes at 1.0. The test does no setup of
 * its own, so everything it asserts must come from the start.
 */
package org.dorlanor.ancient_artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.dorlanor.ancient_artifacts.component.AttackerArmorComponent;
import org.dorlanor.ancient_artifacts.component.UnlockComponent;
import org.dorlanor.ancient_artifacts.neoforge.AncientArtifactsNeoForge;
import org.dorlanor.ancient_artifacts.registry.ArtifactAttributesRegistry;
import org.dorlanor.ancient_artifacts.registry.ArtifactDataComponents;
import org.dorlanor.ancient_artifacts.registry.ArtifactItemTab;
import org.dorlanor.ancient_artifacts.registry.ArtifactItems;
import org.dorlanor.ancient_artifacts.registry.Artifacts;
import org.junit.jupiter.api.Test;

/** Job 1: the start registers the mod's content and applies its mixins. */
class StartTest {
    @Test
    void startRegistersContentAndAppliesMixins() {

        List<ItemStack> tabItems = ArtifactItemTab.ArtifactTab.get().getDisplayItems();
        // Tab items must match Artifacts.ALL item for item and in the same order, since the loop
        // below indexes both lists with i.
        assertEquals(Artifacts.ALL.stream().map(ArtifactItems::get).toList(), tabItems.stream().map(ItemStack::getItem).toList());
        for (int i = 0; i < tabItems.size(); i++) {
            ItemStack stack = tabItems.get(i);
            // Each stack carries its definition's default refinement, an empty UnlockComponent and
            // the default attacker armor.
            assertEquals(Artifacts.ALL.get(i).defaultRefinement(), stack.get(ArtifactDataComponents.REFINEMENT.get()));
            assertEquals(new UnlockComponent(), stack.get(ArtifactDataComponents.UNLOCKS.get()));
            assertEquals(AttackerArmorComponent.DEFAULT, stack.get(ArtifactDataComponents.ATTACKER_ARMOR.get()));
        }

        // Both attributes are looked up by namespaced id in the vanilla attribute registry.
        assertNotNull(BuiltInRegistries.ATTRIBUTE.get(ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "magic_bullet_charge_speed")));
        assertNotNull(BuiltInRegistries.ATTRIBUTE.get(ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "hell_flare_damage_multiplier")));
        // The attachment type registered under ancient_artifacts:combat_data is the same object
        // the NeoForge entry point holds.
        assertEquals(AncientArtifactsNeoForge.COMBAT_DATA.get(),
                NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.fromNamespaceAndPath("ancient_artifacts", "combat_data")));

        ServerPlayer player = TestGame.player("steve");
        // The player class has the mod's mixin interfaces applied.
        assertInstanceOf(IPlayerArmorTracker.class, player);
        assertInstanceOf(PlayerFabric.class, player);
        // The two new attributes and flying speed all start at 1.0 on a fresh player.
        assertEquals(1.0, player.getAttributeValue(ArtifactAttributesRegistry.MAGIC_BULLET_CHARGE_SPEED));
        assertEquals(1.0, player.getAttributeValue(ArtifactAttributesRegistry.HELL_FLARE_DAMAGE_MULTIPLIER));
        assertEquals(1.0, player.getAttributeValue(Attributes.FLYING_SPEED));
    }
}
