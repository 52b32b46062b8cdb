package com.evbeno.spawnchunksconfig.command;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;

/**
 * Single place where the mod's command requirement is defined, so the rule
 * exists once.
 *
 * <p>The node {@code spawnchunksconfig.command} controls who can run
 * {@code /spawnchunks}:
 * <ul>
 *   <li>With <b>fabric-permissions-api</b> installed, the node is checked
 *       directly, so a permissions provider (such as LuckPerms) can grant it to
 *       non-operators on a per-player or per-group basis.</li>
 *   <li>Without it, the vanilla operator-level check is used instead.</li>
 * </ul>
 *
 * <p>The fabric-permissions-api is called from a nested class that is only
 * initialized after the availability check passes, so when the API is not
 * installed the {@code me.lucko} classes are never linked.
 */
public final class Permissions {

	/** The permission node required to run the command. */
	public static final String NODE = "spawnchunksconfig.command";

	/** Operator level used for the vanilla fallback. */
	private static final int OP_LEVEL = 2;

	/**
	 * Evaluated once when the class initializes; later changes to the mod list are not seen.
	 */
	private static final boolean API_LOADED =
		FabricLoader.getInstance().isModLoaded("fabric-permissions-api-v0");

	private Permissions() {
	}

	/** @return whether {@code source} may run {@code /spawnchunks} */
	public static boolean canUse(class_2168 source) {
		// ApiBridge is only referenced when API_LOADED is true, so the nested class is never
		// initialized without the library.
		return API_LOADED ? ApiBridge.check(source) : source.method_9259(OP_LEVEL);
	}

	/** Kept apart so the missing-library case never resolves these classes. */
	private static final class ApiBridge {
		private static boolean check(class_2168 source) {
			// OP_LEVEL is passed as the default, so a player the provider says nothing about still
			// needs operator level 2.
			return me.lucko.fabric.api.permissions.v0.Permissions.check(source, NODE, OP_LEVEL);
		}
	}
}
