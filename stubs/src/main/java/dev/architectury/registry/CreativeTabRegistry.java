// Stand-in for Architectury's creative tab factory.
package dev.architectury.registry;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public final class CreativeTabRegistry {
    public static CreativeModeTab create(Component title, Supplier<ItemStack> icon) {
        // Ignores icon, which Architectury makes the tab's icon.
        return new CreativeModeTab(title);
    }
}
