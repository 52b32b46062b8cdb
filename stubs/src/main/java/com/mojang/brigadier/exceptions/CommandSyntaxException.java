/*
 * Stand-in for Brigadier's CommandSyntaxException, not the library's code.
 */
package com.mojang.brigadier.exceptions;

/** Input that is no command the source may run. */
public class CommandSyntaxException extends Exception {
    /** An error that says {@code message}. */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
