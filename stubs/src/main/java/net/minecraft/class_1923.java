/*
 * Stand-in for Minecraft 1.20.1's ChunkPos (intermediary class_1923), not the game's code.
 */
package net.minecraft;

/** A chunk position: 16x16 blocks. */
public record class_1923(int x, int z) {
    /** The chunk that holds {@code pos}. */
    public class_1923(class_2338 pos) {
        this(pos.x() >> 4, pos.z() >> 4);
    }

    @Override
    public String toString() {
        return "[" + x + ", " + z + "]";
    }
}
