// Stand-in for Curios' per-entity inventory: slot types by id, each with its stacks.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

/**
 * Only a few of Curios' inventory methods are declared here.
 */
public interface ICuriosItemHandler {
    Map<String, ICurioStacksHandler> getCurios();

    Optional<SlotResult> findFirstCurio(Item item);

    List<SlotResult> findCurios(String... identifiers);

    Optional<SlotResult> findCurio(String identifier, int index);

    void setEquippedCurio(String identifier, int index, ItemStack stack);

    default boolean isEquipped(Item item) {
        return findFirstCurio(item).isPresent();
    }
}
