/*
 * Stand-in for Brigadier's Command, not the library's code.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** What a command node runs. */
@FunctionalInterface
public interface Command<S> {
    /** Runs the command; the result is the command's count. */
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
