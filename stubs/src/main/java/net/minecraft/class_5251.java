/*
 * Stand-in for Minecraft 1.20.1's TextColor (intermediary class_5251), not the game's code.
 */
package net.minecraft;

/** An RGB text colour. */
public record class_5251(int rgb) {
    /** The colour {@code 0xRRGGBB}. */
    public static class_5251 method_27717(int rgb) {
        return new class_5251(rgb);
    }
}
