/*
 * Stand-in for Brigadier's CommandContext, not the library's code.
 */
package com.mojang.brigadier.context;

import java.util.Map;

/** The source and parsed arguments of a command being run. */
public final class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    /** A context for {@code source} with the parsed {@code arguments}. */
    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    /** Who runs the command. */
    public S getSource() {
        return source;
    }

    /** The parsed argument {@code name}. */
    public <V> V getArgument(String name, Class<V> type) {
        return type.cast(arguments.get(name));
    }
}
