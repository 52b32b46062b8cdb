/*
 * Stand-in for Minecraft 1.20.1's RegistryKey (intermediary class_5321), not the game's code.
 */
package net.minecraft;

/** A registry key; each key has one instance, so keys compare with {@code ==}. */
public final class class_5321<T> {
    private final class_2960 value;

    class_5321(class_2960 value) {
        this.value = value;
    }

    /** The key's id. */
    public class_2960 method_29177() {
        return value;
    }
}
