// Stand-in for Minecraft's MutableComponent: a component whose style and siblings can be changed in place.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : translate());
        for (Component sibling : siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    /** Fills each %s of the translated template with the next argument; a template it cannot fill is shown as it is. */
    private String translate() {
        String template = Language.getInstance().getOrDefault(key);
        // Only a bare %s is filled, and %1$s or %% stay as written, unlike the game, which also
        // fills numbered slots and unescapes %%.
        String[] parts = template.split("%s", -1);
        if (parts.length - 1 > args.length) {
            return template;
        }
        StringBuilder out = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            Object arg = args[i - 1];
            out.append(arg instanceof Component component ? component.getString() : String.valueOf(arg)).append(parts[i]);
        }
        return out.toString();
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting format : formats) {
            style = style.applyFormat(format);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent other && Objects.equals(text, other.text) && Objects.equals(key, other.key)
                && Arrays.equals(args, other.args) && style.equals(other.style) && siblings.equals(other.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, Arrays.hashCode(args), style, siblings);
    }

    @Override
    public String toString() {
        String contents = key == null ? "literal{" + text + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
        return contents + (style.equals(Style.EMPTY) ? "" : style) + (siblings.isEmpty() ? "" : siblings);
    }
}
