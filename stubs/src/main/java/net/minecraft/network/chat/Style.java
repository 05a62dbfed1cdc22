// Stand-in for Minecraft's Style: a text component's colour and the bold and underline flags (the formats the mod uses).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, boolean bold, boolean underlined) {
    public static final Style EMPTY = new Style(null, false, false);

    /** As in Minecraft: a colour replaces the colour, a format sets its flag. */
    public Style applyFormat(ChatFormatting format) {
        return switch (format) {
            case BOLD -> new Style(color, true, underlined);
            case UNDERLINE -> new Style(color, bold, true);
            default -> new Style(format, bold, underlined);
        };
    }
}
