/*
 * Stand-in for Brigadier's ArgumentBuilder, not the library's code: a builder is its own command
 * node, and running a command walks these nodes one word at a time.
 */
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A command node with its requirement, command and children. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    /** Adds a child node. */
    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return getThis();
    }

    /** Hides this node, and all below it, from sources that fail {@code requirement}. */
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    /** What runs when the input ends at this node. */
    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    protected abstract T getThis();

    /** Whether {@code word} is this node's, storing an argument's value. */
    protected abstract boolean accept(String word, Map<String, Object> arguments) throws CommandSyntaxException;

    /** Runs {@code words} through the first of {@code nodes} that the source may use and that takes the first word. */
    public static <S> int dispatch(List<? extends ArgumentBuilder<S, ?>> nodes, S source, List<String> words,
            Map<String, Object> arguments) throws CommandSyntaxException {
        CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command");
        for (ArgumentBuilder<S, ?> node : nodes) {
            boolean accepted;
            try {
                accepted = node.requirement.test(source) && node.accept(words.get(0), arguments);
            } catch (CommandSyntaxException e) {
                error = e;
                continue;
            }
            if (accepted) {
                return node.run(source, words.subList(1, words.size()), arguments);
            }
        }
        throw error;
    }

    private int run(S source, List<String> words, Map<String, Object> arguments) throws CommandSyntaxException {
        if (!words.isEmpty()) {
            return dispatch(children, source, words, arguments);
        }
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return command.run(new CommandContext<>(source, arguments));
    }
}
