/*
 * Stand-in for Brigadier's CommandDispatcher, not the library's code: input is split into words.
 */
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** The registered commands. */
public class CommandDispatcher<S> {
    private final List<LiteralArgumentBuilder<S>> commands = new ArrayList<>();

    /** Adds a command. */
    public void register(LiteralArgumentBuilder<S> command) {
        commands.add(command);
    }

    /** Runs {@code input} (without its slash) for {@code source}. */
    public int execute(String input, S source) throws CommandSyntaxException {
        return ArgumentBuilder.dispatch(commands, source, List.of(input.trim().split(" +")), new HashMap<>());
    }
}
