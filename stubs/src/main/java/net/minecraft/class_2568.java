/*
 * Stand-in for Minecraft 1.20.1's HoverEvent (intermediary class_2568), not the game's code.
 */
package net.minecraft;

/** What hovering over a text shows. */
public record class_2568(class_5247<?> action, Object contents) {
    /** Hover actions. */
    public static final class class_5247<T> {
        /** Shows a text. */
        public static final class_5247<class_2561> field_24342 = new class_5247<>();
    }
}
