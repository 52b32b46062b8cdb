/*
 * Stand-in for Minecraft 1.20.1's ServerCommandSource (intermediary class_2168), not the game's
 * code: the console or a named player with an operator level.
 */
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/** Who runs a command, on which server. */
public class class_2168 {
    private final MinecraftServer server;
    private final String name;
    private final int level;
    private final boolean player;

    /** A source with the given operator level; {@code player} is false for the console. */
    public class_2168(MinecraftServer server, String name, int level, boolean player) {
        this.server = server;
        this.name = name;
        this.level = level;
        this.player = player;
    }

    /** Whether the source has at least this operator level. */
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /** Prints the feedback's plain text; the stand-in has no other operators to tell. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println(feedback.get().getString());
    }

    /** The server. */
    public MinecraftServer method_9211() {
        return server;
    }

    /** Whether a player runs the command. */
    public boolean method_43737() {
        return player;
    }

    /** The player's name, or the console's. */
    public String getName() {
        return name;
    }
}
