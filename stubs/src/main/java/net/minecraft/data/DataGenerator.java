// Stand-in for Minecraft's data generator: the providers added to it, run into one pack output.
package net.minecraft.data;

import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(PackOutput packOutput) {
        this.packOutput = packOutput;
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    /**
     * No hash cache file is read or written here, unlike the game's generator.
     */
    public void run() {
        for (DataProvider provider : providers) {
            provider.run(CachedOutput.CREATE_NEW).join();
            System.out.println("[data] ran " + provider.getName());
        }
    }
}
