/*
 * Stand-in for Minecraft 1.20.1's CommandManager (intermediary class_2170), not the game's code.
 */
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

/** Helpers that start command nodes for command sources. */
public final class class_2170 {
    private class_2170() {
    }

    /** A literal node. */
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /** An argument node. */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Where commands are registered. */
    public enum class_5364 {
        /** A dedicated server. */
        DEDICATED
    }
}
