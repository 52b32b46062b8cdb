/*
 * Stand-in for Minecraft 1.20.1's Style (intermediary class_2583), not the game's code.
 */
package net.minecraft;

/** A text's colour, weight and click and hover actions; each change makes a new style. */
public record class_2583(Object color, Boolean bold, class_2558 click, class_2568 hover) {
    /** With an RGB colour. */
    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color, bold, click, hover);
    }

    /** With a formatting colour. */
    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, bold, click, hover);
    }

    /** Bold or not. */
    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, click, hover);
    }

    /** With a click action. */
    public class_2583 method_10958(class_2558 click) {
        return new class_2583(color, bold, click, hover);
    }

    /** With a hover action. */
    public class_2583 method_10949(class_2568 hover) {
        return new class_2583(color, bold, click, hover);
    }
}
