// Stand-in for Minecraft's text Component: literal or translatable text with a style and appended siblings.
package net.minecraft.network.chat;

public interface Component {
    /** The plain text: this component's own text (translated) followed by its siblings'. */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }
}
