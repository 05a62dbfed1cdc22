/*
 * Checks PlatformEquipment's lookups and writes against worn items: lookups by artifact, per-slot
 * maps keyed by slot index, and counts by grade, and then that clearing a slot updates each of
 * them. The second test checks that PlatformItems builds an ArtifactItem tied to the given
 * artifact, and that PlatformAttributes.update applies worn effects without a player tick.
 */
package org.dorlanor.ancient_artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.artifact.ArtifactItem;
import org.dorlanor.ancient_artifacts.artifact.ArtifactSlot;
import org.dorlanor.ancient_artifacts.platform.PlatformAttributes;
import org.dorlanor.ancient_artifacts.platform.PlatformEquipment;
import org.dorlanor.ancient_artifacts.platform.PlatformItems;
import org.dorlanor.ancient_artifacts.registry.Artifacts;
import org.junit.jupiter.api.Test;

/** Job 13: the platform calls answer from the player's Curios slots. */
class PlatformTest {
    @Test
    void equipmentCallsReadAndWriteCuriosSlots() {
        ServerPlayer player = TestGame.player("platform");
        // The stacks get 0 EP because these checks look only at slots, not at effects.
        ItemStack pendant = TestGame.wear(player, Artifacts.WarPendant, TestGame.artifact(Artifacts.WarPendant, 0));
        ItemStack emblem = TestGame.wear(player, Artifacts.LionEmblem, TestGame.artifact(Artifacts.LionEmblem, 0));
        ItemStack bracelet = TestGame.wear(player, Artifacts.ShadowbindBracelet, TestGame.artifact(Artifacts.ShadowbindBracelet, 0));

        assertTrue(PlatformEquipment.hasArtifact(player, Artifacts.WarPendant));
        assertFalse(PlatformEquipment.hasArtifact(player, Artifacts.AmuletOfTheSylphs));
        assertFalse(PlatformEquipment.hasArtifact(player, Artifacts.HornsOfObservation));
        assertSame(emblem, PlatformEquipment.getArtifactStack(player, Artifacts.LionEmblem));
        // An artifact that is not worn gives an empty stack, not null.
        assertTrue(PlatformEquipment.getArtifactStack(player, Artifacts.CrimsonMizuhiki).isEmpty());
        // The necklace map holds the pendant at slot index 0; a slot type with nothing worn gives
        // an empty map.
        assertEquals(Map.of(0, pendant), PlatformEquipment.getArtifactStacksinSlot(player, ArtifactSlot.NECKLACE));
        assertEquals(Map.of(), PlatformEquipment.getArtifactStacksinSlot(player, ArtifactSlot.FEET));
        // assertSame checks that the worn instance itself comes back, not an equal copy.
        assertSame(bracelet, PlatformEquipment.getArtifactStackinSlot(player, 0, ArtifactSlot.ARM));
        // The emblem and the bracelet count as grade 1, and the pendant as grade 2.
        assertEquals(2, PlatformEquipment.amountOfGradeEquipped(player, 1));
        assertEquals(1, PlatformEquipment.amountOfGradeEquipped(player, 2));

        // Writing EMPTY at index 0 of the arm slot removes the bracelet, so the grade 1 count
        // drops from 2 to 1.
        PlatformEquipment.setArtifactInSlot(player, 0, ArtifactSlot.ARM, ItemStack.EMPTY);
        assertFalse(PlatformEquipment.hasArtifact(player, Artifacts.ShadowbindBracelet));
        assertTrue(PlatformEquipment.getArtifactStackinSlot(player, 0, ArtifactSlot.ARM).isEmpty());
        assertEquals(1, PlatformEquipment.amountOfGradeEquipped(player, 1));
    }

    @Test
    void itemsAndAttributesCalls() {
        Item item = PlatformItems.get(Artifacts.TidalFin, new Item.Properties());
        // assertInstanceOf returns the cast item, and its artifact must be the same definition
        // object that was passed in.
        assertSame(Artifacts.TidalFin, assertInstanceOf(ArtifactItem.class, item).getArtifact());

        ServerPlayer player = TestGame.player("update");
        TestGame.wear(player, Artifacts.TitanstrideGreaves, TestGame.artifact(Artifacts.TitanstrideGreaves, 52000));
        // update is called directly instead of tick and gives the same 5.0 armor the greaves give
        // after a tick.
        PlatformAttributes.update(player);
        assertEquals(5.0, player.getAttributeValue(Attributes.ARMOR));
    }
}
