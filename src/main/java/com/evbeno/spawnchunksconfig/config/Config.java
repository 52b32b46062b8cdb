package com.evbeno.spawnchunksconfig.config;

import com.evbeno.spawnchunksconfig.SpawnChunkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Forge config wrapper for Spawn Chunks Config.
 * <p>
 * <pre>
 * [general]
 *   # Master switch. When false the mod does nothing (vanilla behaviour).
 *   modEnabled = true
 *   # Should spawn chunks stay loaded by default for dimensions WITHOUT an override?
 *   spawnChunksEnabledByDefault = false
 *   # Default ticket radius used when enabling spawn chunks (11 = vanilla 21x21).
 *   defaultRadius = 11
 *   # Log an entry whenever tickets are added/removed.
 *   logActions = true
 *
 * [overrides]
 *   # One entry per dimension. Format: "dimensionId;enabled;radius"
 *   #   dimensionId = ResourceLocation string, e.g. minecraft:overworld
 *   #   enabled     = true / false
 *   #   radius      = 0..32 (0 also means disabled)
 *   dimensionOverrides = [
 *     "minecraft:overworld;false;0",
 *     "minecraft:the_nether;true;5"
 *   ]
 * </pre>
 * <p>
 * The config is baked into volatile fields on every load/reload so that readers
 * never touch the spec directly.
 */
public final class Config {

    // ---- Spec + raw backing fields ----
    public final static ForgeConfigSpec SPEC;

    // [general]
    private final static ForgeConfigSpec.BooleanValue MOD_ENABLED;
    private final static ForgeConfigSpec.BooleanValue DEFAULT_ENABLED;
    private final static ForgeConfigSpec.IntValue DEFAULT_RADIUS;
    private final static ForgeConfigSpec.BooleanValue LOG_ACTIONS;

    // [overrides]
    private final static ForgeConfigSpec.ConfigValue<List<? extends String>> OVERRIDES;

    // ---- Vanilla default radius (vanilla spawn chunks use 11 => 21x21) ----
    public final static int DEFAULT_ENABLE_RADIUS = 11;

    static {
        // Values defined between each push and the matching pop land in that section, so a new key
        // must be defined inside the right pair.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.comment(
                "Spawn Chunks Config",
                "Disable or fine-tune the permanently-loaded spawn chunks of each dimension."
        ).push("general");

        MOD_ENABLED = b
                .comment("Master switch. When false the mod does nothing and vanilla spawn-chunk " +
                        "behaviour is restored.")
                .define("modEnabled", true);

        DEFAULT_ENABLED = b
                .comment(
                        "Should spawn chunks stay loaded by default for dimensions WITHOUT an explicit override?",
                        "false = spawn chunks are DISABLED everywhere by default (recommended for performance)."
                )
                .define("spawnChunksEnabledByDefault", false);

        // Forge rejects file values outside 0-32 before bake ever reads them.
        DEFAULT_RADIUS = b
                .comment(
                        "Spawn-chunk radius (ticket distance) used when a dimension is enabled.",
                        "11 reproduces vanilla (21x21 = 441 ticking chunks). 0 = disabled. Range 0-32."
                )
                .defineInRange("defaultRadius", DEFAULT_ENABLE_RADIUS, 0, 32);

        LOG_ACTIONS = b
                .comment("Log a line in the server console whenever spawn-chunk tickets are added or removed.")
                .define("logActions", true);

        b.pop();

        b.comment(
                "Per-dimension overrides.",
                "Each entry: \"dimension_id;enabled;radius\".",
                "  - dimension_id : e.g. minecraft:overworld, minecraft:the_nether, mymod:my_dim",
                "  - enabled      : true / false",
                "  - radius       : 0-32 (optional, defaults to general.defaultRadius; 0 also means disabled)",
                "Examples:",
                "  dimensionOverrides = [\"minecraft:overworld;false;0\", \"minecraft:the_nether;true;5\"]"
        ).push("overrides");

        // An empty list is allowed and means every dimension follows the general defaults.
        OVERRIDES = b.defineListAllowEmpty(
                List.of("dimensionOverrides"),
                () -> List.of(),
                Config::validateEntry
        );

        b.pop();

        SPEC = b.build();
    }

    private Config() {}

    // ---- Volatile baked values (updated on config load/reload) ----
    private static volatile boolean modEnabled = true;
    /**
     * These initial values apply only until the first bake.
     */
    private static volatile boolean defaultEnabled = false;
    private static volatile int defaultRadius = DEFAULT_ENABLE_RADIUS;
    private static volatile boolean logActions = true;
    /**
     * Always replaced as a whole by an immutable map and never mutated, so readers iterating it
     * never see a half-applied update.
     */
    private static volatile Map<ResourceLocation, DimSetting> overrides = Map.of();

    // ===================================================================
    // Read accessors
    // ===================================================================

    public static boolean modEnabled()        { return modEnabled; }
    public static boolean defaultEnabled()    { return defaultEnabled; }
    public static int defaultRadius()         { return defaultRadius; }
    public static boolean logActions()        { return logActions; }

    /**
     * Null when the dimension has no override; callers then use the general defaults.
     */
    public static DimSetting override(ResourceLocation id) { return overrides.get(id); }

    public static Map<ResourceLocation, DimSetting> overrides() { return overrides; }

    // ===================================================================
    // Bake from spec on load/reload
    // ===================================================================

    public static void onLoad(final ModConfigEvent.Loading event) {
        // Loading events arrive for every config of the mod, so only bake for this spec.
        if (event.getConfig().getSpec() == SPEC) bake();
    }

    public static void onReload(final ModConfigEvent.Reloading event) {
        if (event.getConfig().getSpec() == SPEC) {
            // Bake before reapplying so the reapply reads the new values.
            bake();
            // Re-apply everything immediately if a server is running.
            SpawnChunkManager.reapplyAllIfServerRunning();
        }
    }

    private static void bake() {
        modEnabled     = MOD_ENABLED.get();
        defaultEnabled = DEFAULT_ENABLED.get();
        defaultRadius  = DEFAULT_RADIUS.get();
        logActions     = LOG_ACTIONS.get();

        // Runs after defaultRadius is baked, so entries without a radius take the new default
        // rather than the previous one.
        Map<ResourceLocation, DimSetting> map = new HashMap<>();
        // For duplicate dimension ids the later entry wins.
        for (String entry : OVERRIDES.get()) {
            parseEntry(entry, map);
        }
        overrides = Map.copyOf(map);
    }

    // ===================================================================
    // Programmatic writes (update the config in memory)
    // ===================================================================

    /** Update/insert a per-dimension override and mark the spec value as changed. */
    public static synchronized void setOverride(ResourceLocation dim, boolean enabled, int radius) {
        // Same bounds, 0 and 32, as the spec range and parseEntry.
        radius = Mth.m_14045_(radius, 0, 32);
        // Copy-on-write: the published map is never edited in place.
        Map<ResourceLocation, DimSetting> map = new HashMap<>(overrides);
        map.put(dim, new DimSetting(enabled, radius));
        overrides = Map.copyOf(map);
        // Push the new list into the spec so it is persisted on save().
        writeOverridesToSpec();
    }

    /** Remove a per-dimension override (falls back to default handling). */
    public static synchronized void removeOverride(ResourceLocation dim) {
        Map<ResourceLocation, DimSetting> map = new HashMap<>(overrides);
        map.remove(dim);
        overrides = Map.copyOf(map);
        writeOverridesToSpec();
    }

    public static synchronized void setModEnabled(boolean enabled) {
        // The baked field is set together with the spec so readers see the change without waiting
        // for a reload.
        modEnabled = enabled;
        MOD_ENABLED.set(enabled);
    }

    public static synchronized void setDefaultEnabled(boolean enabled) {
        defaultEnabled = enabled;
        DEFAULT_ENABLED.set(enabled);
    }

    public static synchronized void setDefaultRadius(int radius) {
        radius = Mth.m_14045_(radius, 0, 32);
        defaultRadius = radius;
        DEFAULT_RADIUS.set(radius);
    }

    private static void writeOverridesToSpec() {
        List<String> list = new ArrayList<>();
        // Order follows map iteration, so the file's entry order is not kept. The radius is always
        // written, e.g. "minecraft:the_nether;true;5", so re-reading gives the same setting.
        overrides.forEach((id, s) -> list.add(id + ";" + s.enabled() + ";" + s.radius()));
        OVERRIDES.set(list);
    }

    /** Persist the current values to disk (forces a config file write). */
    public static void save() {
        // The setters only change values in memory; this is what writes them out.
        SPEC.save();
    }

    // ===================================================================
    // Helpers
    // ===================================================================

    private static boolean validateEntry(Object o) {
        // Each entry is a String ("dim;enabled;radius"). Structural validation
        // is done in parseEntry, which logs and ignores malformed lines.
        return o instanceof String;
    }

    private static void parseEntry(String entry, Map<ResourceLocation, DimSetting> out) {
        // Blank entries are skipped without a warning.
        if (entry == null || entry.isBlank()) return;
        // split drops trailing empty fields: "minecraft:overworld;true;" yields two parts, so the
        // radius falls back to the default.
        String[] parts = entry.split(";");
        if (parts.length < 2) {
            SpawnChunkManager.LOGGER.warn("[Spawn Chunks Config] Ignoring malformed override entry: '{}'", entry);
            return;
        }
        ResourceLocation id = ResourceLocation.m_135820_(parts[0].trim());
        if (id == null) {
            SpawnChunkManager.LOGGER.warn("[Spawn Chunks Config] Ignoring override with invalid dimension id: '{}'", entry);
            return;
        }
        // Any text other than "true" (any case) gives false, so "yes" disables the dimension.
        boolean enabled = Boolean.parseBoolean(parts[1].trim());
        // A missing or unparsable radius uses the baked default. Fields after the third are
        // ignored.
        int radius = defaultRadius;
        if (parts.length >= 3) {
            try { radius = Integer.parseInt(parts[2].trim()); }
            catch (NumberFormatException e) {
                SpawnChunkManager.LOGGER.warn("[Spawn Chunks Config] Invalid radius in '{}', using default.", entry);
            }
        }
        radius = Mth.m_14045_(radius, 0, 32);
        out.put(id, new DimSetting(enabled, radius));
    }

    /**
     * Immutable per-dimension setting.
     */
    public record DimSetting(boolean enabled, int radius) {}
}
