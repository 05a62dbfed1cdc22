// Stand-in for Curios' API entry: the curios inventory of an entity whose type the slot data gives slots.
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.CuriosInventory;

public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        ICuriosItemHandler handler = INVENTORIES.get(entity);
        if (handler == null) {
            handler = CuriosInventory.create(entity);
            if (handler == null) return Optional.empty();
            INVENTORIES.put(entity, handler);
        }
        return Optional.of(handler);
    }
}
