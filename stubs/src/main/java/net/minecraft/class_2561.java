/*
 * Stand-in for Minecraft 1.20.1's Text (intermediary class_2561), not the game's code.
 */
package net.minecraft;

/** A chat component. */
public interface class_2561 {
    /** An empty text to append pieces to. */
    static class_5250 method_43473() {
        return new class_5250("");
    }

    /** A literal text. */
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    /** The plain text, without styles, as the stand-in server prints it. */
    String getString();
}
