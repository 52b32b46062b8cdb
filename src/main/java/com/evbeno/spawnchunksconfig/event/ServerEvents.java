package com.evbeno.spawnchunksconfig.event;

import com.evbeno.spawnchunksconfig.Config;
import com.evbeno.spawnchunksconfig.SpawnChunkManager;
import com.evbeno.spawnchunksconfig.command.SpawnChunksCommand;

import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

/**
 * Handlers are instance methods, so an instance of this class must be registered on the event bus,
 * not the class.
 */
public final class ServerEvents {

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        SpawnChunksCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onAboutToStart(ServerAboutToStartEvent event) {
        SpawnChunkManager.enforcePreLoad(event.getServer());
    }

    @SubscribeEvent
    public void onStarted(ServerStartedEvent event) {
        MinecraftServer server = event.getServer();

        if (Config.modEnabled()) {
            int target = Config.spawnChunkRadius();
            // Comparing first skips applyLive when the server already runs at the configured
            // radius.
            int current = SpawnChunkManager.currentRadius(server);

            if (current != target) {
                // Radius still differs from the configured one; apply it to the running server.
                SpawnChunkManager.applyLive(server, target);
            }
        }

        // Reads the radius again after any live change, so the log shows the value in effect, even
        // when the mod is disabled.
        SpawnChunkManager.log("Active. spawnChunkRadius = {}.",
                SpawnChunkManager.currentRadius(server));
    }
}
