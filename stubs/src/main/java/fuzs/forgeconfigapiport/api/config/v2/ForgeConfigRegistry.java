/*
 * Stand-in for Forge Config API Port's ForgeConfigRegistry, not the library's code: it keeps a
 * config in the game's config folder and reloads it when the file changes.
 */
package fuzs.forgeconfigapiport.api.config.v2;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.Locale;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** Registers mods' configs. */
public final class ForgeConfigRegistry {
    /** The registry. */
    public static final ForgeConfigRegistry INSTANCE = new ForgeConfigRegistry();

    static {
        // Sections too keep their values in the order they are defined.
        Config.setInsertionOrderPreserved(true);
    }

    private ForgeConfigRegistry() {
    }

    /** Loads {@code spec} from config/MODID-TYPE.toml, and again each time that file changes. */
    public ModConfig register(String modId, ModConfig.Type type, ForgeConfigSpec spec) {
        ModConfig config = new ModConfig(type, modId, spec);
        Path path = FabricLoader.getInstance().getConfigDir()
                .resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        try {
            Files.createDirectories(path.getParent());
            CommentedFileConfig file = CommentedFileConfig.builder(path, TomlFormat.instance()).sync().build();
            spec.load(file);
            WatchService watcher = FileSystems.getDefault().newWatchService();
            path.getParent().register(watcher, StandardWatchEventKinds.ENTRY_MODIFY, StandardWatchEventKinds.ENTRY_CREATE);
            Thread thread = new Thread(() -> watch(watcher, path, () -> {
                spec.load(file);
                ModConfigEvents.reloading(modId).invoker().onModConfigReloading(config);
            }), "Config watcher " + path.getFileName());
            thread.setDaemon(true);
            thread.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return config;
    }

    private static void watch(WatchService watcher, Path path, Runnable reload) {
        try {
            while (true) {
                WatchKey key = watcher.take();
                // An edit can come as several writes: let it finish, then reload once for all of them.
                Thread.sleep(100);
                boolean changed = key.pollEvents().stream().anyMatch(event -> path.getFileName().equals(event.context()));
                key.reset();
                if (changed) {
                    reload.run();
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
