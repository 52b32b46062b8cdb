/*
 * Stand-in for Minecraft 1.20.1's ServerWorld (intermediary class_3218), not the game's code.
 */
package net.minecraft;

/** A server level with a spawn position and its own chunk tickets. */
public class class_3218 extends class_1937 {
    private final class_2338 spawn;
    private final class_3215 chunkManager;

    /** A level with the given key and spawn position. */
    public class_3218(class_5321<class_1937> key, class_2338 spawn) {
        super(key);
        this.spawn = spawn;
        this.chunkManager = new class_3215(key.method_29177());
    }

    /** The world spawn. */
    public class_2338 method_43126() {
        return spawn;
    }

    /** The level's chunk manager. */
    public class_3215 method_14178() {
        return chunkManager;
    }
}
