// Stand-in for Create's potato projectile types: read from data/*/create/potato_projectile/type/*.json on the class path.
package com.simibubi.create.content.equipment.potatoCannon;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** items: the ammunition; reload_ticks; damage. */
public record PotatoCannonProjectileType(List<ResourceLocation> items, int reloadTicks, float damage) {
    private static final PathMatcher TYPE_FILE = FileSystems.getDefault().getPathMatcher("glob:*/create/potato_projectile/type/*.json");
    private static List<PotatoCannonProjectileType> loaded;

    public static Optional<PotatoCannonProjectileType> getTypeForItem(Item item) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        return all().stream().filter(type -> type.items().contains(id)).findFirst();
    }

    private static synchronized List<PotatoCannonProjectileType> all() {
        // Read once and kept, unlike Create's types, which reload with data packs.
        if (loaded != null) return loaded;
        List<PotatoCannonProjectileType> types = new ArrayList<>();
        try {
            for (URL data : Collections.list(ClassLoader.getSystemResources("data"))) {
                if (!data.getProtocol().equals("file")) continue;
                Path root = Path.of(data.toURI());
                try (Stream<Path> files = Files.find(root, 5, (path, attributes) -> TYPE_FILE.matches(root.relativize(path)))) {
                    for (Path file : (Iterable<Path>) files.sorted()::iterator) types.add(read(file));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read potato projectile types", e);
        }
        return loaded = types;
    }

    private static PotatoCannonProjectileType read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file)) {
            JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
            List<ResourceLocation> items = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray("items")) items.add(ResourceLocation.tryParse(item.getAsString()));
            // A missing reload_ticks or damage throws here, where Create falls back to defaults;
            // other fields, such as velocity or split, are ignored.
            return new PotatoCannonProjectileType(items, json.get("reload_ticks").getAsInt(), json.get("damage").getAsFloat());
        }
    }
}
