package com.evbeno.spawnchunksconfig;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Mod configuration.
 *
 * <p>The single most important option is {@link #SPAWN_CHUNK_RADIUS}: it
 * restores the gamerule that does not exist on 1.20.1.
 */
public final class Config {
    /** Default radius restored by {@code /spawnchunks enable}. */
    public static final int DEFAULT_ENABLE_RADIUS = 2;

    /** Upper bound for any radius we will ever apply. */
    public static final int MAX_RADIUS = 32;

    public static final ForgeConfigSpec SPEC;

    private static final ForgeConfigSpec.BooleanValue MOD_ENABLED;
    private static final ForgeConfigSpec.IntValue SPAWN_CHUNK_RADIUS;
    private static final ForgeConfigSpec.IntValue ENABLE_RADIUS;
    private static final ForgeConfigSpec.BooleanValue LOG_ACTIONS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Every option below sits in the "general" section, which the pop() before build() closes.
        builder.comment(
                "Spawn Chunks Config",
                "Controls the spawn chunks kept loaded around the world spawn.",
                "Minecraft 1.20.1 has no 'spawnChunkRadius' gamerule: the mod applies the same scale itself,",
                "so a given radius loads the same area as the gamerule does on 1.20.5+."
        ).push("general");

        MOD_ENABLED = builder
                .comment(
                        "Master switch. When true, the mod enforces 'spawnChunkRadius' (below).",
                        "Set to false to get the vanilla 1.20.1 spawn chunks back (radius 10, 21x21 chunks)."
                )
                .define("modEnabled", true);

        // The default of 0 means a fresh install keeps no spawn chunks loaded until a radius is
        // set.
        SPAWN_CHUNK_RADIUS = builder
                .comment(
                        "Spawn-chunk radius to enforce. 0 = spawn chunks DISABLED (recommended, default).",
                        "Radius r keeps (2r+1)x(2r+1) chunks loaded. Vanilla 1.20.1 is 10. Range 0-32."
                )
                .defineInRange("spawnChunkRadius", 0, 0, MAX_RADIUS);

        // Remembers a useful radius so 'enable' never silently sets 0 and toggling off/on is reversible.
        ENABLE_RADIUS = builder
                .comment(
                        "Radius restored by '/spawnchunks enable' after a '/spawnchunks disable'.",
                        "Updated automatically every time you set a non-zero radius, so toggling",
                        "off and back on keeps your own value instead of falling back to the default.",
                        "Range 1-32."
                )
                .defineInRange("enableRadius", DEFAULT_ENABLE_RADIUS, 1, MAX_RADIUS);

        LOG_ACTIONS = builder
                .comment("Log to the console whenever the mod changes the spawn chunks.")
                .define("logActions", true);

        builder.pop();
        // build() only covers values defined before it, so it must stay after every define and the
        // pop().
        SPEC = builder.build();
    }

    private Config() {
    }

    /** Whether enforcement is active at all. */
    public static boolean modEnabled() {
        return MOD_ENABLED.get();
    }

    /** The configured radius, before the on/off switch is applied. */
    public static int spawnChunkRadius() {
        return SPAWN_CHUNK_RADIUS.get();
    }

    public static boolean logActions() {
        return LOG_ACTIONS.get();
    }

    /** Radius to restore with {@code /spawnchunks enable} (never 0). */
    public static int enableRadius() {
        return ENABLE_RADIUS.get();
    }

    /**
     * Persists a new radius, and remembers it as the {@code /spawnchunks enable}
     * target when it is non-zero so toggling off/on never reverts to the default.
     */
    public static void setSpawnChunkRadius(int radius) {
        // Clamps to 0..MAX_RADIUS before storing, so 40 is saved as 32 and -3 as 0.
        int clamped = Math.max(0, Math.min(MAX_RADIUS, radius));
        SPAWN_CHUNK_RADIUS.set(clamped);
        // Zero means disabled and is outside the 1-32 range of enableRadius, so only a non-zero
        // radius becomes the enable target. Disabling therefore keeps the last useful radius for a
        // later enable.
        if (clamped > 0) {
            ENABLE_RADIUS.set(clamped);
        }
        // One save writes both values set above; nothing reaches the file until this call.
        SPEC.save();
    }

    /** Persists the master switch (the caller re-applies the radius). */
    public static void setModEnabled(boolean enabled) {
        MOD_ENABLED.set(enabled);
        // Only stores the switch. The caller must run SpawnChunkManager.applyLive afterwards, or
        // the live tickets keep their old radius.
        SPEC.save();
    }
}
