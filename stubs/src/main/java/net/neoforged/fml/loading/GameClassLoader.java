// Stand-in for FML's transforming class loader: defines game and mod classes itself, through the Mixin transformer.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;

import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class GameClassLoader extends ClassLoader {
    /**
     * Only names with these prefixes go through the Mixin transformer and everything else comes
     * from the parent untransformed, unlike FML, where every class of the game layer passes
     * through the transformer.
     */
    private static final String[] GAME = {"net.minecraft.", "com.mojang.", "net.neoforged.", "dev.architectury.",
            "io.github.manasmods.", "top.theillusivec4.", "org.dorlanor.", "architectury_inject_"};
    private static final String[] NOT_GAME = {"net.neoforged.bus.", "net.neoforged.fml.loading."};

    static {
        registerAsParallelCapable();
    }

    public GameClassLoader(ClassLoader parent) {
        super("game", parent);
    }

    static boolean isGame(String name) {
        for (String p : NOT_GAME) {
            if (name.startsWith(p)) {
                return false;
            }
        }
        for (String p : GAME) {
            if (name.startsWith(p)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                if (isGame(name)) {
                    c = findClass(name);
                } else {
                    try {
                        c = getParent().loadClass(name);
                    } catch (ClassNotFoundException e) {
                        if (!MixinService.isBooted()) {
                            throw e;
                        }
                        c = findClass(name); // Mixin's synthetic classes (the Args of @ModifyArgs)
                    }
                }
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        IMixinTransformer transformer = MixinService.boot();
        byte[] bytes = readClass(name);
        bytes = bytes != null ? transformer.transformClassBytes(name, name, bytes)
                : transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
        if (bytes == null) {
            throw new ClassNotFoundException(name);
        }
        return defineClass(name, bytes, 0, bytes.length);
    }

    /** The untransformed bytes of a class on the class path, or null. */
    static byte[] readClass(String name) {
        try (InputStream in = GameClassLoader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new RuntimeException("Cannot read class " + name, e);
        }
    }
}
