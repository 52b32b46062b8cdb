/*
 * Stand-in for Fabric Loader's FabricLoader, not the library's code: it loads the mods whose
 * fabric.mod.json is on the class path, and counts the ids in -Dstub.mods as loaded too.
 */
package net.fabricmc.loader.api;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.json.JsonParser;

import net.fabricmc.api.ModInitializer;

/** The mod loader. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Set<String> mods = new HashSet<>(List.of(System.getProperty("stub.mods", "").split(",")));
    private Path gameDir = Path.of(".");

    private FabricLoader() {
    }

    /** The loader. */
    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** Whether a mod with this id is loaded. */
    public boolean isModLoaded(String id) {
        return mods.contains(id);
    }

    /** Where mods keep their config files. */
    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** Loads the mods for a game in {@code gameDir} and runs their main entrypoints. */
    public void start(Path gameDir) throws Exception {
        this.gameDir = gameDir;
        List<String> entrypoints = new ArrayList<>();
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                Config mod = new JsonParser().parse(reader);
                mods.add(mod.get("id"));
                entrypoints.addAll(mod.getOrElse("entrypoints.main", List.of()));
            }
        }
        for (String entrypoint : entrypoints) {
            ((ModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitialize();
        }
    }
}
