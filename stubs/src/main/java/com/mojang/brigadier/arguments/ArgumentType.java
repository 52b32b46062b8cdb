/*
 * Stand-in for Brigadier's ArgumentType, not the library's code: it parses one word.
 */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** How an argument is read. */
public interface ArgumentType<T> {
    /** The value of {@code word}, or an error that says why it is none. */
    T parse(String word) throws CommandSyntaxException;
}
