// Stand-in for Minecraft's item: default components, name, tab and the hooks the mod overrides.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Item {
    private final Map<DataComponentType<?>, Object> components;
    private final Supplier<CreativeModeTab> tab;

    public Item(Properties properties) {
        this.components = properties.components;
        this.tab = properties.tab;
    }

    /** The item's default components, copied into each new stack. */
    public Map<DataComponentType<?>, Object> components() {
        return components;
    }

    /** The creative tab that Architectury's arch$tab put this item in, or null. */
    public CreativeModeTab getCreativeTab() {
        return tab == null ? null : tab.get();
    }

    public String getDescriptionId(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(getDescriptionId(stack));
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
    }

    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private Supplier<CreativeModeTab> tab;

        /** Stack sizes are not modelled here. */
        public Properties stacksTo(int maxStackSize) {
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        /** Architectury's injected method: puts the item in the given creative tab. */
        public Properties arch$tab(Supplier<CreativeModeTab> tab) {
            this.tab = tab;
            return this;
        }
    }
}
