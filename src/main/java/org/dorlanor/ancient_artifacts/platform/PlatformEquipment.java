/*
 * Queries and edits a living entity's equipped artifacts: presence, count by grade, a stack by
 * definition, and stacks by slot type and index. All six are @ExpectPlatform methods whose bodies
 * forward unchanged to PlatformEquipmentImpl.
 */
package org.dorlanor.ancient_artifacts.platform;

import dev.architectury.injectables.annotations.ExpectPlatform;

import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.artifact.ArtifactDefinition;
import org.dorlanor.ancient_artifacts.artifact.ArtifactSlot;
import org.dorlanor.ancient_artifacts.platform.neoforge.PlatformEquipmentImpl;

public class PlatformEquipment {
    @ExpectPlatform
    public static boolean hasArtifact(LivingEntity entity, ArtifactDefinition definition) {
        return PlatformEquipmentImpl.hasArtifact(entity, definition);
    }

    /**
     * Grade is passed as a plain int, matching however the implementation reads each stack's
     * grade.
     */
    @ExpectPlatform
    public static int amountOfGradeEquipped(LivingEntity entity, int grade) {
        return PlatformEquipmentImpl.amountOfGradeEquipped(entity, grade);
    }

    @ExpectPlatform
    public static ItemStack getArtifactStack(LivingEntity entity, ArtifactDefinition definition) {
        return PlatformEquipmentImpl.getArtifactStack(entity, definition);
    }

    /**
     * Returns the stacks of one artifact slot type keyed by slot index; those indices are what
     * getArtifactStackinSlot and setArtifactInSlot take.
     */
    @ExpectPlatform
    public static Map<Integer, ItemStack> getArtifactStacksinSlot(LivingEntity entity, ArtifactSlot artifactSlots) {
        return PlatformEquipmentImpl.getArtifactStacksinSlot(entity, artifactSlots);
    }

    @ExpectPlatform
    public static ItemStack getArtifactStackinSlot(LivingEntity entity, int slot, ArtifactSlot artifactSlots) {
        return PlatformEquipmentImpl.getArtifactStackinSlot(entity, slot, artifactSlots);
    }

    /**
     * Writes the given stack into the indexed slot of the given artifact slot type.
     */
    @ExpectPlatform
    public static void setArtifactInSlot(LivingEntity entity, int slot, ArtifactSlot artifactSlots, ItemStack itemStack) {
        PlatformEquipmentImpl.setArtifactInSlot(entity, slot, artifactSlots, itemStack);
    }
}
