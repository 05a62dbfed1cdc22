// Stand-in for Minecraft's TextColor: an RGB text colour, named when it comes from a ChatFormatting.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static TextColor fromRgb(int rgb) {
        return new TextColor(rgb & 0xFFFFFF, null);
    }

    public static TextColor fromLegacyFormat(ChatFormatting format) {
        return format.isColor() ? new TextColor(format.getColor(), format.getName()) : null;
    }

    public int getValue() {
        return value;
    }

    public String serialize() {
        return name != null ? name : String.format("#%06X", value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextColor other && value == other.value && java.util.Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return 31 * value + java.util.Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return serialize();
    }
}
