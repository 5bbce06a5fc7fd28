// Stand-in for Minecraft's I18n: the texts of every assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft;

import com.google.gson.Gson;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_1074 {
    private static final Map<String, String> LANGUAGE = load();

    public static String method_4662(String key, Object... args) {
        return String.format(LANGUAGE.getOrDefault(key, key), args);
    }

    public static boolean method_4663(String key) {
        return LANGUAGE.containsKey(key);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> load() {
        // Only en_us files on the class path are read, unlike Minecraft, which loads the chosen
        // language through its resource manager.
        Map<String, String> language = new HashMap<>();
        try {
            Enumeration<URL> roots = class_1074.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                try (Stream<Path> namespaces = Files.list(Path.of(roots.nextElement().toURI()))) {
                    for (Path file : namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                        language.putAll(new Gson().fromJson(Files.readString(file), Map.class));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the lang files", e);
        }
        return language;
    }
}
