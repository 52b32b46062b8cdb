/*
 * Stand-in for Forge Config API Port's ModConfigEvents, not the library's code.
 */
package fuzs.forgeconfigapiport.api.config.v2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraftforge.fml.config.ModConfig;

/** Events of a mod's configs. */
public final class ModConfigEvents {
    private static final Map<String, Event<Reloading>> RELOADING = new ConcurrentHashMap<>();

    private ModConfigEvents() {
    }

    /** Fired after one of the mod's config files changed on disk and was loaded again. */
    public static Event<Reloading> reloading(String modId) {
        return RELOADING.computeIfAbsent(modId, id -> new Event<>(listeners -> config ->
                listeners.forEach(listener -> listener.onModConfigReloading(config))));
    }

    /** Listener of {@link #reloading}. */
    @FunctionalInterface
    public interface Reloading {
        /** {@code config} was reloaded. */
        void onModConfigReloading(ModConfig config);
    }
}
