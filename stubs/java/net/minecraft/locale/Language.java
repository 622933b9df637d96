// Stand-in for Minecraft's Language: en_us texts read from each loaded mod's assets.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> texts = new HashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    /** A key with no text reads as the key itself, as in the game. */
    public String getOrDefault(String key) {
        return texts.getOrDefault(key, key);
    }

    /** Reads assets/NAMESPACE/lang/en_us.json, as the client does for each loaded mod. */
    public static void loadFrom(String namespace) throws IOException {
        try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                INSTANCE.texts.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }
}
