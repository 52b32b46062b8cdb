/*
 * Stand-in for Minecraft 1.20.1's MinecraftServer, not the game's code: the levels and the server
 * thread that the stand-in server in Main runs.
 */
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

/** A running server. */
public class MinecraftServer {
    final Map<class_5321<class_1937>, class_3218> levels = new LinkedHashMap<>();
    /** The server thread; tasks that come after the server stopped never run, as in the game. */
    final ThreadPoolExecutor thread = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
            task -> new Thread(task, "Server thread"), new ThreadPoolExecutor.DiscardPolicy());

    /** The loaded levels. */
    public Iterable<class_3218> method_3738() {
        return levels.values();
    }

    /** Runs {@code task} on the server thread, after the tasks queued before it. */
    public void execute(Runnable task) {
        thread.execute(task);
    }
}
