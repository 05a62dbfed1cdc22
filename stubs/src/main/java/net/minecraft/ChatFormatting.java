// Stand-in for Minecraft's ChatFormatting: the legacy text colours and formats that the mod uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED, GOLD, GRAY, DARK_GRAY, BLUE, RED,
    BOLD, UNDERLINE
}
