/*
 * Stand-in for Forge Config API Port's ModConfig, not the library's code.
 */
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

/** A mod's registered config. */
public record ModConfig(Type type, String modId, ForgeConfigSpec spec) {
    /** Where a config applies; a COMMON config is loaded as soon as it is registered. */
    public enum Type {
        /** Both sides. */
        COMMON
    }
}
