// Stand-in for the Fabric loader's mixin support, not the real one: a java agent (premain) that boots
// sponge-mixin and MixinExtras, adds the mixin configs named by every fabric.mod.json on the class path,
// and weaves mixins into classes as they load. Failures are printed and kept for failures().
package dev.galacticraft.agent;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private static final List<Throwable> FAILURES = new CopyOnWriteArrayList<>();
    private static IMixinTransformer transformer;

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) throws IOException {
        // Named outright: ServiceLoader order follows the class path, and sponge-mixin's own services
        // (LaunchWrapper, ModLauncher) break when listed first without their launchers.
        System.setProperty("mixin.bootstrapService", AgentServiceBootstrap.class.getName());
        System.setProperty("mixin.service", AgentMixinService.class.getName());
        MixinBootstrap.init();
        MixinEnvironment env = MixinEnvironment.getDefaultEnvironment();
        // Server and client parts run in one process: CLIENT applies the configs' "mixins" and "client" arrays.
        env.setSide(MixinEnvironment.Side.CLIENT);
        // Refmaps map the mod's (Mojang-style) names to the intermediary names of the runtime classes.
        env.setObfuscationContext("named:intermediary");
        for (String config : mixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        AgentMixinService.gotoPhase(Phase.INIT);
        AgentMixinService.gotoPhase(Phase.DEFAULT);
        transformer = ((AgentMixinService) MixinService.getService()).transformerFactory().createTransformer();
        MixinExtrasBootstrap.init();
        inst.addTransformer(new Weaver());
    }

    /** Everything that went wrong so far: weaving errors of loaded classes and errors mixin logged. */
    public static List<Throwable> failures() {
        return List.copyOf(FAILURES);
    }

    /** Loads every mixin target not loaded yet (so its mixins are applied or fail), then returns failures(). */
    public static List<Throwable> audit() {
        MixinEnvironment.getCurrentEnvironment().audit();
        return failures();
    }

    static void recordFailure(Throwable t) {
        FAILURES.add(t);
    }

    /** Config names from the "mixins" arrays of all fabric.mod.json files; both sides' entries are kept. */
    private static Set<String> mixinConfigs() throws IOException {
        Set<String> configs = new LinkedHashSet<>();
        Enumeration<URL> mods = ClassLoader.getSystemResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonElement mixins = JsonParser.parseReader(reader).getAsJsonObject().get("mixins");
                if (mixins == null) {
                    continue;
                }
                for (JsonElement entry : mixins.getAsJsonArray()) {
                    configs.add(entry.isJsonObject()
                            ? entry.getAsJsonObject().get("config").getAsString()
                            : entry.getAsString());
                }
            }
        }
        return configs;
    }

    /** JDK, mixin, ASM, MixinExtras, gson/guava and the agent's own classes are never woven. */
    private static boolean skipped(String name) {
        for (String prefix : new String[] {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
                "org/objectweb/asm/", "com/llamalad7/mixinextras/", "com/google/"}) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        String agentPackage = "dev/galacticraft/agent/";
        return name.startsWith(agentPackage) && name.indexOf('/', agentPackage.length()) < 0;
    }

    private static final class Weaver implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                byte[] bytes) {
            if (loader == null || name == null || redefined != null || skipped(name)) {
                return null;
            }
            String className = name.replace('/', '.');
            try {
                byte[] woven = transformer.transformClassBytes(className, className, bytes);
                return woven == bytes ? null : woven;
            } catch (Throwable t) {
                Throwable failure = new IllegalStateException("Mixin weaving of " + className + " failed", t);
                failure.printStackTrace();
                recordFailure(failure);
                return null;
            }
        }
    }
}
