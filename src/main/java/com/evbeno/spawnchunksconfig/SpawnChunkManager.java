package com.evbeno.spawnchunksconfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3230;
import net.minecraft.class_3902;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/**
 * Applies the configured spawn-chunk radius by moving the start ticket kept
 * around each dimension's spawn.
 *
 * <p>A radius {@code r} is registered as a ticket at distance {@code r + 1},
 * which keeps a {@code (2r+1)x(2r+1)} square of chunks loaded.
 */
public final class SpawnChunkManager {

    /** Vanilla 1.20.1 default: a 21x21 spawn area. */
    public static final int VANILLA_RADIUS = 10;

    /** Last applied radius per dimension (value {@code <= 0} means disabled). */
    private static final Map<class_5321<class_1937>, Integer> APPLIED = new HashMap<>();

    /**
     * The running server, kept so {@link #reapplyIfServerRunning()} can re-apply
     * the radius after a disk reload.
     */
    private static MinecraftServer currentServer;

    private SpawnChunkManager() {
    }

    /** The radius currently wanted by the config (the vanilla radius when the mod is disabled). */
    public static int targetRadius() {
        return Config.modEnabled() ? Config.spawnChunkRadius() : VANILLA_RADIUS;
    }

    /** Distance to register the spawn ticket at for a given radius. */
    public static int ticketDistance(int radius) {
        // For example, radius 2 gives distance 3 and radius 10 gives 11. Radius 0 maps to 0, and
        // apply() never registers a ticket at that distance.
        return radius > 0 ? radius + 1 : 0;
    }

    /** Side length, in chunks, of the ticking square for a given radius. */
    public static int loadedSide(int radius) {
        // For example, radius 2 gives 5 and radius 10 gives 21.
        return radius > 0 ? (2 * radius + 1) : 0;
    }

    /** Expected ticking-chunk count for a given radius. */
    public static int expectedTickingChunks(int radius) {
        int side = loadedSide(radius);
        // For example, radius 2 gives 25 chunks and radius 10 gives 441.
        return side * side;
    }

    /** Records the radius now applied to a dimension. */
    public static void recordApplied(class_3218 level, int radius) {
        class_5321<class_1937> key = level.method_27983();
        // Negative radii are stored as 0, so every recorded value is 0 or more and 0 is the only
        // disabled value.
        APPLIED.put(key, Math.max(radius, 0));
    }

    /** The radius applied to a dimension, or {@code fallback} when untracked. */
    public static int appliedRadiusOr(class_3218 level, int fallback) {
        return APPLIED.getOrDefault(level.method_27983(), fallback);
    }

    /** Currently applied radius for the overworld, or {@code -1} if not yet seen. */
    public static int currentRadius(MinecraftServer server) {
        // Returns -1 while this dimension has no record, which is distinct from a recorded 0.
        return APPLIED.getOrDefault(class_1937.field_25179, -1);
    }

    /** Applied radius per dimension, for the status command. */
    public static Map<class_5321<class_1937>, Integer> appliedView() {
        // A read-only view backed by the live map, so later applies show up in it and callers
        // cannot modify it.
        return Collections.unmodifiableMap(APPLIED);
    }

    /**
     * Re-targets every tracked dimension to the desired radius.
     *
     * @return number of dimensions actually re-targeted
     */
    public static int applyLive(MinecraftServer server) {
        // Read once so every dimension in this pass gets the same target.
        int target = targetRadius();
        int changed = 0;

        for (class_3218 level : server.method_3738()) {
            // Only dimensions that are already tracked are touched.
            if (!APPLIED.containsKey(level.method_27983())) {
                continue;
            }
            if (apply(level, target)) {
                changed++;
            }
        }
        return changed;
    }

    /**
     * Moves one dimension's spawn ticket from the previously applied radius to
     * {@code target}.
     *
     * @return whether anything changed
     */
    private static boolean apply(class_3218 level, int target) {
        int prev = appliedRadiusOr(level, 0);
        // An unchanged radius touches no ticket, is not counted by applyLive and is not logged.
        if (prev == target) {
            return false;
        }

        // Both ticket calls below use this one chunk position.
        class_1923 spawn = new class_1923(level.method_43126());
        // A previous radius of 0 means no ticket was registered at any distance, so this call is
        // skipped.
        if (prev > 0) {
            level.method_14178().method_17300(
                    class_3230.field_14030,
                    spawn,
                    ticketDistance(prev),
                    class_3902.field_17274
            );
        }

        if (target > 0) {
            level.method_14178().method_17297(
                    class_3230.field_14030,
                    spawn,
                    ticketDistance(target),
                    class_3902.field_17274
            );
        }

        // Recorded only after the ticket calls, so the next apply uses this radius as prev.
        recordApplied(level, target);
        log("spawnChunkRadius set to {} (live, {}): {}.", target, level.method_27983().method_29177(), describe(target));
        return true;
    }

    /**
     * Re-applies the configured radius to all tracked dimensions after the
     * config was reloaded from disk. The work runs on the server thread; nothing
     * happens when no server is running.
     */
    public static void reapplyIfServerRunning() {
        // Read into a local so that onServerStopped clearing the field cannot change which server
        // the task below uses.
        MinecraftServer server = currentServer;
        if (server == null) {
            return;
        }
        // A disk reload can arrive off the server thread. APPLIED is a plain HashMap with no
        // locking, so all reads and writes, along with the ticket changes, happen on the server
        // thread.
        server.execute(() -> {
            if (applyLive(server) > 0) {
                log("Config reloaded from disk.");
            }
        });
    }

    /** Remembers the server and clears the per-dimension memory. */
    public static void onServerStarting(MinecraftServer server) {
        currentServer = server;
        // Clearing here keeps radii from a previous server in the same process out of the new one.
        APPLIED.clear();
    }

    /**
     * Starts tracking a server before its levels load. Vanilla 1.20.1 always places the overworld's
     * start ticket at {@link #VANILLA_RADIUS}, so the overworld counts as applied at that radius and
     * a later {@link #applyLive} moves that ticket.
     */
    public static void enforcePreLoad(MinecraftServer server) {
        onServerStarting(server);
        APPLIED.put(class_1937.field_25179, VANILLA_RADIUS);
    }

    public static void onServerStopped(MinecraftServer server) {
        // With the server cleared, reapplyIfServerRunning does nothing until the next start.
        currentServer = null;
        APPLIED.clear();
    }

    /** Human description of a radius, used in messages. */
    public static String describe(int radius) {
        // Zero and any negative value both read as disabled.
        if (radius <= 0) {
            return "spawn chunks disabled";
        }
        int side = loadedSide(radius);
        return side + "x" + side + " = " + expectedTickingChunks(radius) + " chunks kept loaded";
    }

    public static void log(String msg, Object... args) {
        if (Config.logActions()) {
            // The prefix is joined into the format string itself, so {} placeholders in msg are
            // still filled from args.
            SpawnChunksConfigMod.LOGGER.info("[Spawn Chunks Config] " + msg, args);
        }
    }
}
