// Stand-in for FML's mod loading: constructs the @Mod classes, fires RegisterEvent per registry, starts the server.
package net.neoforged.fml;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.MixinService;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.transformer.Config;

public final class ModLoader {
    private static final String MOD_DESCRIPTOR = "Lnet/neoforged/fml/common/Mod;";
    private static final String NAMESPACE = "ancient_artifacts";
    private static Dist side;
    private static IEventBus modBus;
    private static MinecraftServer server;

    /** Start command: boots on the side ("server", "client" or "data"), prints what the mod registered, then runs args[0]'s main. */
    public static void launch(String sideName, String[] args) throws Exception {
        boot(switch (sideName) {
            case "server" -> Dist.DEDICATED_SERVER;
            case "client", "data" -> Dist.CLIENT;
            default -> throw new IllegalArgumentException("Unknown side " + sideName + " (server, client or data)");
        });
        printRegistered(sideName);
        if (sideName.equals("data")) {
            runData(Path.of(System.getProperty("ancient_artifacts.dataOutput", "src/generated/resources")));
        }
        if (args.length > 0) {
            System.out.println("[loader] running " + args[0] + ".main");
            try {
                Class.forName(args[0], true, ModLoader.class.getClassLoader())
                        .getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof Exception cause ? cause : e;
            }
        }
    }

    /** Loads the mod once per JVM on the given side: @Mod classes constructed, registries filled, server started. */
    public static synchronized void boot(Dist dist) {
        if (side != null) {
            if (side != dist) {
                throw new IllegalStateException("Already booted on " + side);
            }
            return;
        }
        side = dist;
        // A single bus is shared by every mod constructed here, unlike NeoForge, which gives each
        // mod its own mod event bus.
        modBus = BusBuilder.builder().build();
        for (String name : modClassNames()) {
            construct(name);
        }
        NeoForgeRegistries.ATTACHMENT_TYPES.key(); // NeoForge's registries exist before registration
        List<Registry<?>> registries = new ArrayList<>();
        BuiltInRegistries.REGISTRY.forEach(registries::add);
        for (Registry<?> registry : registries) {
            modBus.post(new RegisterEvent(registry));
        }
        if (dist == Dist.CLIENT) {
            startClient();
        }
        // The server is started at boot on the client side too, unlike the game, where a client
        // starts its integrated server only when a world is opened.
        server = MinecraftServer.startForLoader();
    }

    /** The client: its level and player, then the player renderers offered to the mods' layers. */
    private static void startClient() {
        Minecraft minecraft = new Minecraft();
        minecraft.level = new ClientLevel();
        minecraft.player = new LocalPlayer(minecraft.level, "Dev");
        minecraft.level.addFreshEntity(minecraft.player);
        modBus.post(new EntityRenderersEvent.AddLayers(minecraft.getEntityRenderDispatcher().getSkinMap()));
    }

    /** Data mode: posts GatherDataEvent and runs the providers the mods added into the output folder. */
    public static void runData(Path output) {
        DataGenerator generator = new DataGenerator(new PackOutput(output));
        modBus.post(new GatherDataEvent(generator, new ExistingFileHelper()));
        generator.run();
    }

    public static Dist side() {
        return side;
    }

    public static MinecraftServer server() {
        return server;
    }

    /** The game directory: the system property ancient_artifacts.gameDir, else "run". */
    public static Path gameDir() {
        return Path.of(System.getProperty("ancient_artifacts.gameDir", "run"));
    }

    private static void construct(String className) {
        try {
            Class<?> type = Class.forName(className, false, ModLoader.class.getClassLoader());
            Mod mod = type.getAnnotation(Mod.class);
            if (!Arrays.asList(mod.dist()).contains(side)) {
                return;
            }
            // Only IEventBus and Dist parameters are filled, so a constructor that also asks for
            // ModContainer is passed over, unlike NeoForge, which supplies the mod's container as
            // well.
            for (Constructor<?> ctor : type.getConstructors()) {
                Class<?>[] params = ctor.getParameterTypes();
                Object[] values = new Object[params.length];
                for (int i = 0; i < params.length && values != null; i++) {
                    values = params[i] == IEventBus.class ? set(values, i, modBus) : params[i] == Dist.class ? set(values, i, side) : null;
                }
                if (values != null) {
                    ctor.newInstance(values);
                    System.out.println("[loader] constructed mod " + mod.value() + " (" + className + ")");
                    return;
                }
            }
            throw new IllegalStateException("No constructor of " + className + " takes only IEventBus and Dist");
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing " + className + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + className, e);
        }
    }

    private static Object[] set(Object[] values, int i, Object value) {
        values[i] = value;
        return values;
    }

    /** The classes annotated @Mod under each class path directory holding a META-INF/neoforge.mods.toml. */
    static List<String> modClassNames() {
        List<String> names = new ArrayList<>();
        try {
            for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                // Every class annotated @Mod under the folder is taken, whatever its value, unlike
                // FML, which ties each @Mod class to a modId declared in neoforge.mods.toml.
                try (Stream<Path> files = Files.walk(Path.of(toml.toURI()).getParent().getParent())) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                        addIfMod(Files.readAllBytes(file), names);
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the mods", e);
        }
        return names;
    }

    private static void addIfMod(byte[] bytes, List<String> names) {
        ClassReader reader = new ClassReader(bytes);
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (descriptor.equals(MOD_DESCRIPTOR)) {
                    names.add(reader.getClassName().replace('/', '.'));
                }
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }

    /** Prints the mod's entries in every registry, its creative tabs' items, the config files and the mixins applied. */
    static void printRegistered(String sideName) throws IOException {
        System.out.println("[loader] side " + sideName + ", game directory " + gameDir().toAbsolutePath());
        BuiltInRegistries.REGISTRY.forEach(registry -> {
            List<ResourceLocation> ids = registry.keySet().stream().filter(id -> id.getNamespace().equals(NAMESPACE)).sorted(
                    (a, b) -> a.toString().compareTo(b.toString())).toList();
            if (!ids.isEmpty()) {
                System.out.println("[loader] " + registry.key().location() + " (" + ids.size() + "): " + ids);
            }
        });
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            if (id.getNamespace().equals(NAMESPACE)) {
                CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
                System.out.println("[loader] creative tab " + id + " \"" + tab.getDisplayName().getString() + "\" items: "
                        + tab.getDisplayItems().stream().map(ItemStack::getItem).map(BuiltInRegistries.ITEM::getKey).toList());
            }
        }
        if (side == Dist.CLIENT) {
            Minecraft.getInstance().getEntityRenderDispatcher().getSkinMap().forEach((skin, renderer) -> System.out.println("[loader] "
                    + skin + " player renderer layers: " + ((LivingEntityRenderer<?, ?>) renderer).layers().stream().map(l -> l.getClass().getSimpleName()).toList()));
        }
        Path configDir = gameDir().resolve("config");
        if (Files.isDirectory(configDir)) {
            try (Stream<Path> files = Files.walk(configDir)) {
                System.out.println("[loader] config files: " + files.filter(Files::isRegularFile)
                        .map(f -> gameDir().relativize(f).toString()).sorted().toList());
            }
        } else {
            System.out.println("[loader] config files: none in " + configDir);
        }
        for (Config config : MixinService.configs()) {
            for (String target : config.getConfig().getTargets()) {
                try {
                    Class.forName(target.replace('/', '.'), false, ModLoader.class.getClassLoader()); // applies its mixins
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("Mixin target " + target + " of " + config.getName() + " is missing", e);
                }
            }
            System.out.println("[loader] mixin config " + config.getName() + " (package " + config.getConfig().getMixinPackage().replaceAll("\\.$", "") + ")");
        }
        for (Map.Entry<String, Set<String>> applied : MixinService.applied().entrySet()) {
            System.out.println("[loader]   " + applied.getKey() + " <- "
                    + applied.getValue().stream().map(m -> m.replaceFirst(" from mod .*$", "")).toList());
        }
    }
}
