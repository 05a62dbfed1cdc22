// Stand-in for Curios' inventory: the slots come from every data/*/curios/entities/*.json in the class path's directories.
package top.theillusivec4.curios.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosInventory implements ICuriosItemHandler {
    private static Map<String, Set<String>> slotsByEntity;
    private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

    /** One slot of each slot type. */
    private CuriosInventory(Set<String> slots) {
        for (String slot : slots) {
            // Each slot type gets exactly one slot here, whatever size Curios' slot data would
            // give it.
            List<ItemStack> stacks = new ArrayList<>(List.of(ItemStack.EMPTY));
            curios.put(slot, () -> new IDynamicStackHandler() {
                @Override
                public int getSlots() {
                    return stacks.size();
                }

                @Override
                public ItemStack getStackInSlot(int index) {
                    return stacks.get(index);
                }

                @Override
                public void setStackInSlot(int index, ItemStack stack) {
                    stacks.set(index, stack);
                }
            });
        }
    }

    /** The inventory of an entity whose type has slots, else null. */
    public static CuriosInventory create(LivingEntity entity) {
        String type = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString();
        Set<String> slots = slotsByEntity().get(type);
        return slots == null ? null : new CuriosInventory(slots);
    }

    private static synchronized Map<String, Set<String>> slotsByEntity() {
        // The files are read once on first use and never reloaded, whereas Curios rebuilds its
        // slots when datapacks reload.
        if (slotsByEntity == null) {
            slotsByEntity = new LinkedHashMap<>();
            try {
                for (URL root : Collections.list(CuriosInventory.class.getClassLoader().getResources("data"))) {
                    // Only directory roots are walked, so entity files inside jars are skipped;
                    // Curios reads them through the resource manager.
                    if (root.getProtocol().equals("file")) {
                        readEntityFiles(Path.of(root.toURI()));
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Cannot read the Curios entity files", e);
            }
        }
        return slotsByEntity;
    }

    private static void readEntityFiles(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.getParent().endsWith("curios/entities") && p.toString().endsWith(".json")).toList()) {
                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                for (JsonElement entity : json.getAsJsonArray("entities")) {
                    String id = entity.getAsString().contains(":") ? entity.getAsString() : "minecraft:" + entity.getAsString();
                    Set<String> slots = slotsByEntity.computeIfAbsent(id, k -> new LinkedHashSet<>());
                    // Slots from files naming the same entity are merged, and a replace flag in a
                    // file is ignored here, although Curios honors it.
                    json.getAsJsonArray("slots").forEach(slot -> slots.add(slot.getAsString()));
                }
            }
        }
    }

    private SlotResult result(String identifier, int index) {
        return new SlotResult(new SlotContext(index), curios.get(identifier).getStacks().getStackInSlot(index));
    }

    @Override
    public Map<String, ICurioStacksHandler> getCurios() {
        return curios;
    }

    @Override
    public Optional<SlotResult> findFirstCurio(Item item) {
        for (Map.Entry<String, ICurioStacksHandler> entry : curios.entrySet()) {
            IDynamicStackHandler stacks = entry.getValue().getStacks();
            for (int i = 0; i < stacks.getSlots(); i++) {
                if (!stacks.getStackInSlot(i).isEmpty() && stacks.getStackInSlot(i).is(item)) return Optional.of(result(entry.getKey(), i));
            }
        }
        return Optional.empty();
    }

    @Override
    public List<SlotResult> findCurios(String... identifiers) {
        List<SlotResult> results = new ArrayList<>();
        for (String identifier : identifiers) {
            ICurioStacksHandler handler = curios.get(identifier);
            for (int i = 0; handler != null && i < handler.getStacks().getSlots(); i++) {
                if (!handler.getStacks().getStackInSlot(i).isEmpty()) results.add(result(identifier, i));
            }
        }
        return results;
    }

    @Override
    public Optional<SlotResult> findCurio(String identifier, int index) {
        ICurioStacksHandler handler = curios.get(identifier);
        return handler == null || index < 0 || index >= handler.getStacks().getSlots() || handler.getStacks().getStackInSlot(index).isEmpty() ? Optional.empty() : Optional.of(result(identifier, index));
    }

    @Override
    public void setEquippedCurio(String identifier, int index, ItemStack stack) {
        ICurioStacksHandler handler = curios.get(identifier);
        if (handler != null && index >= 0 && index < handler.getStacks().getSlots()) handler.getStacks().setStackInSlot(index, stack);
    }
}
