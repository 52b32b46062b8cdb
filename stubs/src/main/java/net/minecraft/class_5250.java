/*
 * Stand-in for Minecraft 1.20.1's MutableText (intermediary class_5250), not the game's code.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/** A text with a style and appended siblings. */
public class class_5250 implements class_2561 {
    private final String text;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = new class_2583(null, null, null, null);

    class_5250(String text) {
        this.text = text;
    }

    /** Appends a sibling. */
    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /** Replaces the style with what {@code styler} makes of it. */
    public class_5250 method_27694(UnaryOperator<class_2583> styler) {
        style = styler.apply(style);
        return this;
    }

    /** Colours the text with a formatting colour. */
    public class_5250 method_27692(class_124 formatting) {
        return method_27694(s -> s.method_10977(formatting));
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(text);
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }
}
