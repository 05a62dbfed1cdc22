// Stand-in for Minecraft's item stack: an item (one of it) and its components (the item's defaults plus its own changes).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * Every stack is exactly one item; there is no count.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, new HashMap<>());

    private final Item item;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(Item item) {
        this(item, new HashMap<>(item.components()));
    }

    private ItemStack(Item item, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.components = components;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    /**
     * EMPTY's item is null, so EMPTY.is(Items.AIR) is false here, unlike the game.
     */
    public boolean is(Item other) {
        return item == other;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR;
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, new HashMap<>(components));
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value == null ? fallback : value;
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        if (this == EMPTY) return null;
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) {
        return (T) components.remove(type);
    }

    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        return custom != null ? custom : item.getName(this);
    }

    /**
     * Unlike the game, the name gets no styling and components add no lines.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        item.appendHoverText(this, context, lines, flag);
        return lines;
    }

    @Override
    public String toString() {
        return isEmpty() ? "EMPTY" : "1 " + item;
    }
}
