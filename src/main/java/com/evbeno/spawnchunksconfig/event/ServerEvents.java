package com.evbeno.spawnchunksconfig.event;

import com.evbeno.spawnchunksconfig.Config;
import com.evbeno.spawnchunksconfig.SpawnChunkManager;
import com.evbeno.spawnchunksconfig.command.SpawnChunksCommand;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.server.MinecraftServer;

/**
 * Handlers are instance methods, so the mod's start registers one instance's handlers with Fabric
 * API's callbacks.
 */
public final class ServerEvents {

    /** Registers {@code /spawnchunks}. */
    public void onRegisterCommands(CommandDispatcher<class_2168> dispatcher) {
        SpawnChunksCommand.register(dispatcher);
    }

    /** Runs before the levels load. */
    public void onAboutToStart(MinecraftServer server) {
        SpawnChunkManager.enforcePreLoad(server);
    }

    /** Runs once the server has started: moves the spawn ticket to the configured radius. */
    public void onStarted(MinecraftServer server) {
        if (Config.modEnabled()) {
            int target = Config.spawnChunkRadius();
            // Comparing first skips applyLive when the server already runs at the configured
            // radius.
            int current = SpawnChunkManager.currentRadius(server);

            if (current != target) {
                // Radius still differs from the configured one; apply it to the running server.
                SpawnChunkManager.applyLive(server);
            }
        }

        // Reads the radius again after any live change, so the log shows the value in effect, even
        // when the mod is disabled.
        SpawnChunkManager.log("Active. spawnChunkRadius = {}.",
                SpawnChunkManager.currentRadius(server));
    }
}
