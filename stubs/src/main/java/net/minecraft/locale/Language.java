// Stand-in for Minecraft's Language: the en_us translations that the loaded mods ship in
// assets/<modid>/lang/en_us.json, read when first asked.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.neoforged.fml.ModLoader;

public final class Language {

    private static Map<String, String> translations;

    private Language() {}

    @SuppressWarnings("unchecked")
    public static synchronized String getOrDefault(String key) {
        if (translations == null) {
            translations = new HashMap<>();
            for (String modId : ModLoader.mods().keySet()) {
                InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + modId + "/lang/en_us.json");
                if (in != null) {
                    try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                        // Values go in as written; the game's loader first turns %d and %f
                        // placeholders into %s, which this skips.
                        translations.putAll(new Gson().fromJson(reader, Map.class));
                    } catch (java.io.IOException e) {
                        throw new IllegalStateException("unreadable lang file of " + modId, e);
                    }
                }
            }
        }
        return translations.getOrDefault(key, key);
    }
}
