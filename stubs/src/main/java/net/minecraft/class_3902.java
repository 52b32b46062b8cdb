/*
 * Stand-in for Minecraft 1.20.1's Unit (intermediary class_3902), not the game's code.
 */
package net.minecraft;

/** The one value of a ticket that carries no argument. */
public enum class_3902 {
    /** The only instance. */
    field_17274
}
