/*
 * Registers the spawn-chunks command and passes server levels to SpawnChunkManager.apply, first as
 * each level loads and again once the server has started. A level whose key equals Level.f_46428_
 * is skipped on load and only applied at server start. Other levels listed by the server at that
 * point are applied a second time.
 */
package com.evbeno.spawnchunksconfig.event;

import com.evbeno.spawnchunksconfig.SpawnChunkManager;
import com.evbeno.spawnchunksconfig.command.SpawnChunksCommand;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class ForgeEvents {

    // ------------------------------------------------------------------
    // Command registration
    // ------------------------------------------------------------------

    @SubscribeEvent
    public void onRegisterCommands(final RegisterCommandsEvent event) {
        SpawnChunksCommand.register(event.getDispatcher());
    }

    // ------------------------------------------------------------------
    // World lifecycle
    // ------------------------------------------------------------------

    /**
     * Apply the configured ticket state as each dimension loads. The overworld
     * is skipped here; it is configured once the server has started, together
     * with every other loaded dimension.
     */
    @SubscribeEvent
    public void onLevelLoad(final LevelEvent.Load event) {
        // Only ServerLevel instances are configured; any other level passed with this event is
        // ignored.
        if (event.getLevel() instanceof ServerLevel level) {
            if (!level.m_46472_().equals(Level.f_46428_)) {
                SpawnChunkManager.apply(level);
            }
        }
    }

    @SubscribeEvent
    public void onServerStarted(final ServerStartedEvent event) {
        MinecraftServer server = event.getServer();
        int count = 0;
        // Every level the server lists here is applied, including the one skipped during load.
        for (ServerLevel level : server.m_129785_()) {
            SpawnChunkManager.apply(level);
            count++;
        }
        // The count reflects how many levels the loop applied, not how many changed state.
        SpawnChunkManager.LOGGER.info("[Spawn Chunks Config] applied configuration to {} loaded dimension(s).", count);
    }
}
