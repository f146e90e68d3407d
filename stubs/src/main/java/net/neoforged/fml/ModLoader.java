// Stand-in for FML's mod loader: finds each mod through its META-INF/neoforge.mods.toml, constructs its @Mod
// class, registers its @EventBusSubscriber classes and posts events to every mod's bus.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

public final class ModLoader {

    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();

    private ModLoader() {}

    public static Map<String, ModContainer> mods() {
        return Collections.unmodifiableMap(MODS);
    }

    /** The mixin configs that the neoforge.mods.toml files on the class path name. */
    public static List<String> mixinConfigs() throws Exception {
        List<String> configs = new ArrayList<>();
        for (Path toml : modFiles()) {
            List<Config> mixins = read(toml).get("mixins");
            if (mixins != null) {
                mixins.forEach(mixin -> configs.add(mixin.get("config")));
            }
        }
        return configs;
    }

    /** Constructs every mod found on the class path, registers its event subscribers, then reads its configs. */
    public static void load() throws Exception {
        for (Path toml : modFiles()) {
            Config file = read(toml);
            List<Config> mixins = file.get("mixins");
            for (Config mod : file.<List<Config>>get("mods")) {
                String id = mod.get("modId");
                ModContainer container = new ModContainer(id);
                MODS.put(id, container);
                if (mixins != null) {
                    mixins.forEach(mixin -> container.registered.add("mixins " + mixin.get("config")));
                }
            }
            List<Class<?>> subscribers = new ArrayList<>();
            // The toml sits in META-INF under the class-path root, two levels up.
            Path root = toml.getParent().getParent();
            for (Class<?> type : annotatedClasses(root)) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) {
                    construct(type, MODS.get(mod.value()));
                }
                if (type.isAnnotationPresent(EventBusSubscriber.class)) {
                    subscribers.add(type);
                }
            }
            for (Class<?> type : subscribers) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (!List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    continue;
                }
                ModContainer container = MODS.get(subscriber.modid());
                boolean modBus = subscriber.bus() == EventBusSubscriber.Bus.MOD;
                (modBus ? container.getEventBus() : NeoForge.EVENT_BUS).register(type);
                container.registered.add("subscriber " + type.getName() + " on the " + subscriber.bus() + " bus");
            }
        }
        for (ModContainer container : MODS.values()) {
            container.getConfigs().forEach(ModConfig::load);
        }
    }

    /** Posts {@code event} to the bus of every mod, as FML does with mod bus events. */
    public static <T extends Event> T postEvent(T event) {
        for (ModContainer container : MODS.values()) {
            container.getEventBus().post(event);
        }
        return event;
    }

    private static void construct(Class<?> type, ModContainer container) throws Exception {
        // Takes the first declared constructor; the bus, container and Dist.CLIENT fill parameters
        // of those types and null any other.
        Constructor<?> constructor = type.getDeclaredConstructors()[0];
        Class<?>[] parameters = constructor.getParameterTypes();
        Object[] arguments = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            arguments[i] = parameters[i] == IEventBus.class ? container.getEventBus()
                    : parameters[i] == ModContainer.class ? container
                    : parameters[i] == Dist.class ? Dist.CLIENT : null;
        }
        constructor.setAccessible(true);
        constructor.newInstance(arguments);
        container.registered.add("mod " + type.getName());
    }

    /** Classes under {@code root} that carry @Mod or @EventBusSubscriber, found without loading the others. */
    private static List<Class<?>> annotatedClasses(Path root) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                // ISO-8859-1 maps each byte to one char, so the descriptors are found without
                // loading the class.
                String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                if (bytes.contains("Lnet/neoforged/fml/common/Mod;")
                        || bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length())));
                }
            }
        }
        return classes;
    }

    private static List<Path> modFiles() throws Exception {
        List<Path> files = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(MODS_TOML))) {
            URI uri = url.toURI();
            // Path.of needs the jar's zip file system open; an earlier call may already have
            // opened it.
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException alreadyOpen) {
                    // opened for an earlier look-up
                }
            }
            files.add(Path.of(uri));
        }
        return files;
    }

    private static Config read(Path toml) throws IOException {
        try (Reader reader = Files.newBufferedReader(toml)) {
            return new TomlParser().parse(reader);
        }
    }
}
