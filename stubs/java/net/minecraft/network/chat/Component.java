// Stand-in for Minecraft's Component: literal or translated text.
package net.minecraft.network.chat;

public interface Component {
    /** The text as shown: a translatable component reads through the loaded language. */
    String getString();

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, null);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(null, text);
    }

    static MutableComponent empty() {
        return literal("");
    }
}
