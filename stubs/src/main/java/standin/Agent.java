// Stand-in for the game launcher's Mixin bootstrap: a Java agent that starts the real Mixin engine with the
// mixin configs named in the neoforge.mods.toml files on the class path and transforms classes as they load.
package standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.neoforged.fml.ModLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {

    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "standin/"};

    /** The classes that mixins changed as they loaded. */
    public static final Set<String> MIXED = ConcurrentHashMap.newKeySet();

    private Agent() {}

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        System.setProperty("log4j2.loggerContextFactory",
                "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : ModLoader.mixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        // Configs are selected only when the environment reaches the DEFAULT phase.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.transformer();
        MixinEnvironment.getCurrentEnvironment().setActiveTransformer(transformer);
        ThreadLocal<Boolean> busy = ThreadLocal.withInitial(() -> false);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                    byte[] bytes) {
                if (loader == null || redefined != null || name == null || busy.get() || skipped(name)) {
                    return null;
                }
                busy.set(true);
                try {
                    String className = name.replace('/', '.');
                    byte[] mixed = transformer.transformClassBytes(className, className, bytes);
                    if (mixed != bytes) {
                        MIXED.add(className);
                    }
                    return mixed;
                } catch (Throwable failure) {
                    // The JVM swallows what a transformer throws: print it, and make the class fail to load.
                    failure.printStackTrace();
                    return new byte[0];
                } finally {
                    busy.set(false);
                }
            }
        });
    }

    private static boolean skipped(String name) {
        for (String prefix : SKIPPED) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
