// Stand-in for Minecraft's string helpers.
package net.minecraft.util;

public final class StringUtil {
    public static boolean isBlank(String text) {
        return text == null || text.isBlank();
    }
}
