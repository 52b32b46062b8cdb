/*
 * Stand-in for Fabric Loader's ModInitializer, not the library's code.
 */
package net.fabricmc.api;

/** A mod's main entrypoint. */
@FunctionalInterface
public interface ModInitializer {
    /** Runs once, as the game loads the mod. */
    void onInitialize();
}
