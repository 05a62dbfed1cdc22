// Stand-in for FML's launch entry: picks the side and hands over to the game side's loader in the game class loader.
package net.neoforged.fml.loading;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Args: {@code [--side server|client|data] [ClassName args...]}. Without them the system properties
 * {@code ancient_artifacts.side} and {@code ancient_artifacts.main} are used (blank means none).
 */
public final class Main {
    public static void main(String[] args) throws ReflectiveOperationException {
        List<String> rest = new ArrayList<>(Arrays.stream(args).filter(a -> !a.isBlank()).toList());
        String side = System.getProperty("ancient_artifacts.side", "server");
        if (rest.size() >= 2 && rest.get(0).equals("--side")) {
            rest.remove(0);
            side = rest.remove(0);
        }
        if (rest.isEmpty() && !System.getProperty("ancient_artifacts.main", "").isBlank()) {
            rest.add(System.getProperty("ancient_artifacts.main").strip());
        }
        if (!(ClassLoader.getSystemClassLoader() instanceof GameClassLoader)) {
            throw new IllegalStateException("Start with -Djava.system.class.loader=" + GameClassLoader.class.getName());
        }
        Class<?> loader = Class.forName("net.neoforged.fml.ModLoader", true, ClassLoader.getSystemClassLoader());
        try {
            loader.getMethod("launch", String.class, String[].class).invoke(null, side, rest.toArray(String[]::new));
        } catch (java.lang.reflect.InvocationTargetException e) {
            e.getCause().printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }
}
