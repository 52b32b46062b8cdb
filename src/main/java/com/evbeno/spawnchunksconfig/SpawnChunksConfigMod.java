package com.evbeno.spawnchunksconfig;

import com.evbeno.spawnchunksconfig.event.ServerEvents;
import fuzs.forgeconfigapiport.api.config.v2.ForgeConfigRegistry;
import fuzs.forgeconfigapiport.api.config.v2.ModConfigEvents;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraftforge.fml.config.ModConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric entrypoint: registers the config, its reloads, the command and the server lifecycle handlers.
 */
public final class SpawnChunksConfigMod implements ModInitializer {
    /** The mod id, also the prefix of the command's permission node. */
    public static final String MOD_ID = "spawnchunksconfig";

    /** The mod's logger, written to through {@link SpawnChunkManager#log}. */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ForgeConfigRegistry.INSTANCE.register(MOD_ID, ModConfig.Type.COMMON, Config.SPEC);
        ModConfigEvents.reloading(MOD_ID).register(config -> SpawnChunkManager.reapplyIfServerRunning());

        ServerEvents events = new ServerEvents();
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                events.onRegisterCommands(dispatcher));
        ServerLifecycleEvents.SERVER_STARTING.register(events::onAboutToStart);
        ServerLifecycleEvents.SERVER_STARTED.register(events::onStarted);
        ServerLifecycleEvents.SERVER_STOPPED.register(SpawnChunkManager::onServerStopped);
    }
}
