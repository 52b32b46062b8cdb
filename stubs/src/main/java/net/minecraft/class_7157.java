/*
 * Stand-in for Minecraft 1.20.1's CommandRegistryAccess (intermediary class_7157), not the game's
 * code: the registries a command may look up; this mod looks up none.
 */
package net.minecraft;

/** Registry access handed to command registration. */
public interface class_7157 {
}
