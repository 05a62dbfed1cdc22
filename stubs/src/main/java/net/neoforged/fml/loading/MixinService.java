// Stand-in for FML's Mixin service: class nodes read from the class path, the transformer kept, mixin configs booted.
package net.neoforged.fml.loading;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class MixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IMixinAuditTrail {
    private static final Map<String, Set<String>> APPLIED = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final List<Config> CONFIGS = new ArrayList<>();
    private static IMixinTransformer transformer;
    private static volatile boolean booted;

    private final ContainerHandleVirtual container = new ContainerHandleVirtual(getName());

    /** Boots Mixin once (configs from every META-INF/neoforge.mods.toml) and returns the transformer. */
    static synchronized IMixinTransformer boot() {
        if (booted) {
            if (transformer == null) {
                throw new IllegalStateException("A game class was loaded while Mixin was booting");
            }
            return transformer;
        }
        booted = true;
        try {
            MixinBootstrap.init();
            for (String config : mixinConfigs()) {
                Mixins.addConfiguration(config);
            }
            CONFIGS.addAll(Mixins.getConfigs()); // Mixin drops them from its own set once applied
            MixinExtrasBootstrap.init();
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin boot failed", e);
        }
        if (transformer == null) {
            throw new IllegalStateException("Mixin offered no transformer factory");
        }
        return transformer;
    }

    static boolean isBooted() {
        return booted;
    }

    /** The mixin config names listed as [[mixins]] config = "..." in every neoforge.mods.toml on the class path. */
    static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        try {
            Enumeration<URL> tomls = MixinService.class.getClassLoader().getResources("META-INF/neoforge.mods.toml");
            while (tomls.hasMoreElements()) {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(tomls.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    boolean inMixins = false;
                    for (String line; (line = in.readLine()) != null; ) {
                        line = line.strip();
                        if (line.startsWith("[")) {
                            inMixins = line.equals("[[mixins]]");
                        } else if (inMixins && line.matches("config\\s*=\\s*\"[^\"]+\".*")) {
                            configs.add(line.substring(line.indexOf('"') + 1, line.indexOf('"', line.indexOf('"') + 1)));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read neoforge.mods.toml", e);
        }
        return configs;
    }

    /** The mixin configs booted; after boot each knows its target classes. */
    public static List<Config> configs() {
        return List.copyOf(CONFIGS);
    }

    /** Each transformed class name with the mixins Mixin applied to it, in the order they applied. */
    public static Map<String, Set<String>> applied() {
        synchronized (APPLIED) {
            return new LinkedHashMap<>(APPLIED);
        }
    }

    @Override
    public String getName() {
        return "AncientArtifactsLoader";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) {
            transformer = factory.createTransformer();
        }
        super.offer(internal);
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return this;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of("org.spongepowered.asm.launch.platform.MixinPlatformAgentDefault");
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return container;
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return MixinService.class.getClassLoader().getResourceAsStream(name);
    }

    // IClassProvider: classes come from the game class loader (the system class loader).

    @Override
    @Deprecated
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name, true, ClassLoader.getSystemClassLoader());
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, MixinService.class.getClassLoader());
    }

    // IClassBytecodeProvider: untransformed class nodes read with ASM from the class path.

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        // runTransformers is ignored and the node is always built from the untransformed class
        // bytes, unlike Mixin's ModLauncher service, which can run the launcher's other
        // transformers first.
        String binaryName = name.replace('/', '.');
        byte[] bytes = GameClassLoader.readClass(binaryName);
        if (bytes == null) {
            throw new ClassNotFoundException(binaryName);
        }
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, readerFlags);
        return node;
    }

    // IMixinAuditTrail: records what applied.

    @Override
    public void onApply(String className, String mixinName) {
        APPLIED.computeIfAbsent(className, k -> new LinkedHashSet<>()).add(mixinName);
    }

    @Override
    public void onPostProcess(String className) {
    }

    @Override
    public void onGenerate(String className, String generatorName) {
    }
}
