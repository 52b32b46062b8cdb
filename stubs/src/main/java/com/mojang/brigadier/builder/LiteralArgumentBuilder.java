/*
 * Stand-in for Brigadier's LiteralArgumentBuilder, not the library's code.
 */
package com.mojang.brigadier.builder;

import java.util.Map;

/** A node that takes one fixed word. */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    /** A node for {@code literal}. */
    public static <S> LiteralArgumentBuilder<S> literal(String literal) {
        return new LiteralArgumentBuilder<>(literal);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    protected boolean accept(String word, Map<String, Object> arguments) {
        return literal.equals(word);
    }
}
