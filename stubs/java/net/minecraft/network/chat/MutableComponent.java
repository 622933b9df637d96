// Stand-in for Minecraft's MutableComponent: a translation key or a literal text.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

/**
 * Keeps only a key or text; Minecraft's also carries style and siblings.
 */
public class MutableComponent implements Component {
    private final String key;
    private final String literal;

    MutableComponent(String key, String literal) {
        this.key = key;
        this.literal = literal;
    }

    @Override
    public String getString() {
        return key == null ? literal : Language.getInstance().getOrDefault(key);
    }

    @Override
    public String toString() {
        return key == null ? "literal{" + literal + "}" : "translation{" + key + "}";
    }
}
