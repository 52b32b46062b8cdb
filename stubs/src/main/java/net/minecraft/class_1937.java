/*
 * Stand-in for Minecraft 1.20.1's World (intermediary class_1937), not the game's code.
 */
package net.minecraft;

/** A level, known by its registry key. */
public class class_1937 {
    /** The overworld's key. */
    public static final class_5321<class_1937> field_25179 = key("overworld");
    /** The nether's key. */
    public static final class_5321<class_1937> field_25180 = key("the_nether");
    /** The end's key. */
    public static final class_5321<class_1937> field_25181 = key("the_end");

    private final class_5321<class_1937> key;

    protected class_1937(class_5321<class_1937> key) {
        this.key = key;
    }

    private static class_5321<class_1937> key(String path) {
        return new class_5321<>(new class_2960("minecraft", path));
    }

    /** This level's registry key. */
    public class_5321<class_1937> method_27983() {
        return key;
    }
}
