/*
 * Stand-in for Fabric API's ServerLifecycleEvents, not the library's code.
 */
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/** A server's start and stop. */
public final class ServerLifecycleEvents {
    /** Before the levels load. */
    public static final Event<ServerStarting> SERVER_STARTING = new Event<>(listeners -> server ->
            listeners.forEach(listener -> listener.onServerStarting(server)));
    /** Once the server has started. */
    public static final Event<ServerStarted> SERVER_STARTED = new Event<>(listeners -> server ->
            listeners.forEach(listener -> listener.onServerStarted(server)));
    /** Once the server has stopped. */
    public static final Event<ServerStopped> SERVER_STOPPED = new Event<>(listeners -> server ->
            listeners.forEach(listener -> listener.onServerStopped(server)));

    private ServerLifecycleEvents() {
    }

    /** Listener of {@link #SERVER_STARTING}. */
    @FunctionalInterface
    public interface ServerStarting {
        /** The server is starting. */
        void onServerStarting(MinecraftServer server);
    }

    /** Listener of {@link #SERVER_STARTED}. */
    @FunctionalInterface
    public interface ServerStarted {
        /** The server has started. */
        void onServerStarted(MinecraftServer server);
    }

    /** Listener of {@link #SERVER_STOPPED}. */
    @FunctionalInterface
    public interface ServerStopped {
        /** The server has stopped. */
        void onServerStopped(MinecraftServer server);
    }
}
