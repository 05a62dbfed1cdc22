/*
 * Answers artifact equipment queries through the Curios inventory of a living entity: whether a
 * definition is worn, how many worn artifacts share a default grade, and reading or writing stacks
 * by Curios slot type and index. Each method first looks up the Curios handler. Most return false,
 * an empty stack or an empty map when the entity has no handler, and the setter does nothing; the
 * grade count instead calls get on the Optional directly.
 */
package org.dorlanor.ancient_artifacts.platform.neoforge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.dorlanor.ancient_artifacts.artifact.ArtifactDefinition;
import org.dorlanor.ancient_artifacts.artifact.ArtifactItem;
import org.dorlanor.ancient_artifacts.artifact.ArtifactSlot;
import org.dorlanor.ancient_artifacts.registry.ArtifactItems;
import org.dorlanor.ancient_artifacts.registry.Artifacts;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class PlatformEquipmentImpl {

    public static boolean hasArtifact(LivingEntity livingEntity, ArtifactDefinition test) {
            // ArtifactItems.get throws for a definition it has no item for, so definitions outside
            // Artifacts.ALL are answered with false before that lookup.
            if (!Artifacts.ALL.contains(test)) return false;
        return CuriosApi.getCuriosInventory(livingEntity)
                .map(curios -> curios.isEquipped(ArtifactItems.get(test)))
                .orElse(false);
    }

    public static int amountOfGradeEquipped(LivingEntity livingEntity, int grade){
        // AtomicInteger serves as a counter that the lambda below can update, since it cannot
        // reassign a local int.
        AtomicInteger count = new AtomicInteger();
        // Counts per occupied slot, so two worn copies of one grade-2 artifact give 2 for grade 2;
        // the grade compared is the definition's default refinement, not any refinement stored on
        // the stack.
        CuriosApi.getCuriosInventory(livingEntity)
                .get().getCurios().values().forEach(iCurioStacksHandler -> {
                    for (int i = 0; i < iCurioStacksHandler.getStacks().getSlots(); i++) {
                            // Empty slots hold an empty stack whose item is not an ArtifactItem,
                            // so they are skipped.
                            Item item = iCurioStacksHandler.getStacks().getStackInSlot(i).getItem();
                            if (item instanceof ArtifactItem artifactItem) {
                                if (artifactItem.getArtifact().defaultRefinement().grade() == grade) {
                                    count.getAndIncrement();
                                }
                            }
                    }
                });
        return count.get();
    }

    /**
     * Returns the first worn stack of the definition's item, or the empty stack; unlike
     * hasArtifact it has no Artifacts.ALL check, so an unknown definition throws from
     * ArtifactItems.get.
     */
    public static ItemStack getArtifactStack(final LivingEntity livingEntity, final ArtifactDefinition definition) {
        return CuriosApi.getCuriosInventory(livingEntity)
                .flatMap(handler -> handler.findFirstCurio(ArtifactItems.get(definition)))
                .map(SlotResult::stack)
                .orElse(ItemStack.EMPTY);
    }

    /**
     * Keys the map by each result's index within the Curios slot type named by artifactSlot.
     */
    public static Map<Integer, ItemStack> getArtifactStacksinSlot(final LivingEntity livingEntity, ArtifactSlot artifactSlot) {
        Optional<ICuriosItemHandler> handlerOptional = CuriosApi.getCuriosInventory(livingEntity);
        if (handlerOptional.isPresent()) {
            ICuriosItemHandler handler = handlerOptional.get();
            List<SlotResult> slotResults = handler.findCurios(artifactSlot.curiosSlot());
            Map<Integer,ItemStack> items = new HashMap<>(Map.of());
            slotResults.forEach(r -> items.put(r.slotContext().index(),r.stack()));
            return items;
        }
        return new HashMap<>();
    }

    /**
     * slot is the index within the Curios slot type; the empty stack comes back when there is no
     * handler or findCurio finds nothing at that index.
     */
    public static ItemStack getArtifactStackinSlot(final LivingEntity livingEntity, int slot,ArtifactSlot artifactSlot) {
        Optional<ICuriosItemHandler> handlerOptional = CuriosApi.getCuriosInventory(livingEntity);
        if (handlerOptional.isPresent()) {
            ICuriosItemHandler handler = handlerOptional.get();
            return handler.findCurio(artifactSlot.curiosSlot(),slot).map(SlotResult::stack).orElse(ItemStack.EMPTY);
        }
        return ItemStack.EMPTY;
    }

    public static void setArtifactInSlot(final LivingEntity livingEntity, int slot,ArtifactSlot artifactSlot,ItemStack itemStack) {
        Optional<ICuriosItemHandler> handlerOptional = CuriosApi.getCuriosInventory(livingEntity);
        if (handlerOptional.isPresent()) {
            ICuriosItemHandler handler = handlerOptional.get();
            handler.setEquippedCurio(artifactSlot.curiosSlot(),slot,itemStack);
        }
    }
}
