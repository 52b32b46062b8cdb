/*
 * Stand-in for Minecraft 1.20.1's Formatting (intermediary class_124), not the game's code.
 */
package net.minecraft;

/** Chat formatting colours. */
public enum class_124 {
    /** Yellow. */
    field_1054
}
