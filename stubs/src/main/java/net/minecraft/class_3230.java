/*
 * Stand-in for Minecraft 1.20.1's ChunkTicketType (intermediary class_3230), not the game's code.
 */
package net.minecraft;

/** The kind of a chunk ticket. */
public final class class_3230<T> {
    /** The ticket kept around the world spawn. */
    public static final class_3230<class_3902> field_14030 = new class_3230<>("start");

    private final String name;

    private class_3230(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
