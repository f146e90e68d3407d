// Stand-in for FML's ModConfig: a mod's config spec bound to config/<modid>-<type>.toml in the game folder,
// read with night-config and written back, with defaults and comments, where it is missing or out of range.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {

    private final Type type;
    private final ModConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ModConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public Path getFullPath() {
        return FMLPaths.CONFIGDIR.get().resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
    }

    public void load() {
        try (CommentedFileConfig file = CommentedFileConfig.builder(getFullPath()).sync().build()) {
            getFullPath().getParent().toFile().mkdirs();
            file.load();
            boolean corrected = false;
            for (ModConfigSpec.DoubleValue value : spec.getValues()) {
                if (!value.set(file.get(value.path))) {
                    file.set(value.path, value.defaultValue);
                    file.setComment(value.path, value.comment);
                    corrected = true;
                }
            }
            if (corrected) {
                file.save();
            }
        }
    }

    public enum Type {
        COMMON
    }
}
