/*
 * Stand-in for Minecraft 1.20.1's ClickEvent (intermediary class_2558), not the game's code.
 */
package net.minecraft;

/** What clicking a text does. */
public record class_2558(class_2559 action, String value) {
    /** Click actions. */
    public enum class_2559 {
        /** Runs the command. */
        field_11750,
        /** Puts the command into the chat box. */
        field_11745
    }
}
