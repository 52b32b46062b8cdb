/*
 * Registers the permission-gated /spawnchunks command tree and turns each subcommand into config
 * writes followed by live ticket moves. Radius and mod-switch changes are saved through Config
 * first, because SpawnChunkManager.applyLive reads its target from Config when it runs. Only
 * dimensions the manager already tracks are moved. Status reads the manager's per-dimension map
 * together with the config values, and every reply is assembled as chat lines with Msg.
 */
package com.evbeno.spawnchunksconfig.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.evbeno.spawnchunksconfig.Config;
import com.evbeno.spawnchunksconfig.SpawnChunkManager;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

/**
 * {@code /spawnchunks} operator command.
 */
public final class SpawnChunksCommand {

	private SpawnChunksCommand() {
	}

	public static void register(CommandDispatcher<class_2168> dispatcher) {
		// A bare /spawnchunks runs status. The radius argument is bounded to 0..MAX_RADIUS by
		// brigadier, so out-of-range values are rejected before setRadius runs. The enable target
		// is computed when the command executes, not when it is registered.
		dispatcher.register(class_2170.method_9247("spawnchunks")
			.requires(Permissions::canUse)
			.executes(SpawnChunksCommand::status)
			.then(class_2170.method_9247("status")
				.executes(SpawnChunksCommand::status))
			.then(class_2170.method_9247("disable")
				.executes(ctx -> setRadius(ctx, 0)))
			.then(class_2170.method_9247("enable")
				.executes(ctx -> setRadius(ctx, enableRadius())))
			.then(class_2170.method_9247("radius")
				.then(class_2170.method_9244("value", IntegerArgumentType.integer(
						0,
						Config.MAX_RADIUS))
					.executes(ctx -> setRadius(ctx, IntegerArgumentType.getInteger(ctx, "value")))))
			.then(class_2170.method_9247("mod")
				.then(class_2170.method_9247("enable").executes(ctx -> setMod(ctx, true)))
				.then(class_2170.method_9247("disable").executes(ctx -> setMod(ctx, false)))));
	}

	/** What {@code /spawnchunks enable} restores: the remembered radius, never 0. */
	private static int enableRadius() {
		// Returns the stored enableRadius, which is never 0, when the configured radius is 0.
		// Example: radius 5 sets enableRadius to 5; disable then stores 0 but leaves enableRadius
		// at 5, so enable returns 5.
		int current = Config.spawnChunkRadius();
		return current > 0 ? current : Config.enableRadius();
	}

	private static int setRadius(CommandContext<class_2168> ctx, int radius) {
		class_2168 src = ctx.getSource();
		// Saving comes first because applyLive derives its target from Config.
		Config.setSpawnChunkRadius(radius);

		class_2561 confirmation = radius > 0
			? Msg.info()
				.key("Spawn chunks").text(" enabled with radius ").key(radius).text(", ")
				.key(SpawnChunkManager.describe(radius)).text(".")
				.build()
			: Msg.info()
				.key("Spawn chunks").text(" disabled, radius ").key(0).text(".")
				.build();
		src.method_9226(() -> confirmation, true);

		// With enforcement off, the new radius is only stored, since targetRadius would return the
		// vanilla radius anyway.
		if (Config.modEnabled()) {
			SpawnChunkManager.applyLive(src.method_9211());
		} else {
			src.method_9226(() -> Msg.info()
				.text("Saved, but ").key("enforcement is off")
				.text(". Vanilla spawn chunks stay active until ")
				.run("/spawnchunks mod enable", "/spawnchunks mod enable", "Click to turn enforcement on")
				.text(".")
				.build(), false);
		}
		return 1;
	}

	private static int setMod(CommandContext<class_2168> ctx, boolean enabled) {
		class_2168 src = ctx.getSource();
		Config.setModEnabled(enabled);
		// applyLive re-reads the switch just saved, so the target becomes VANILLA_RADIUS (10) when
		// disabled or the configured radius when enabled.
		SpawnChunkManager.applyLive(src.method_9211());

		if (enabled) {
			int target = Config.spawnChunkRadius();
			src.method_9226(() -> Msg.info()
				.key("Spawn Chunks Config").text(" enforcement enabled, radius ").key(target).text(".")
				.build(), true);
		} else {
			src.method_9226(() -> Msg.info()
				.key("Spawn Chunks Config").text(" enforcement disabled. Vanilla spawn chunks restored, radius ")
				.key(SpawnChunkManager.VANILLA_RADIUS).text(", ")
				.key(SpawnChunkManager.describe(SpawnChunkManager.VANILLA_RADIUS)).text(".")
				.build(), true);
		}
		return 1;
	}

	private static int status(CommandContext<class_2168> ctx) {
		class_2168 src = ctx.getSource();
		MinecraftServer server = src.method_9211();
		// Reports the overworld only, or -1 when it is not tracked.
		int current = SpawnChunkManager.currentRadius(server);

		src.method_9226(() -> Msg.info()
			.key("Spawn Chunks Config").text(" status.")
			.build(), false);
		src.method_9226(() -> Msg.line()
			.text("Enforcement ").key(Config.modEnabled() ? "on" : "off")
			.text(", config radius ").key(Config.spawnChunkRadius())
			.text(", enable restores ").key(Config.enableRadius())
			.text(".")
			.build(), false);
		src.method_9226(() -> current == 0
			? Msg.line()
				.text("Live radius ").key(0).text(", spawn chunks disabled.")
				.build()
			: Msg.line()
				.text("Live radius ").key(current).text(", loaded ")
				.key(SpawnChunkManager.describe(current))
				.text(".")
				.build(), false);
		// The overworld is skipped here because it was already shown as the live radius above.
		for (var entry : SpawnChunkManager.appliedView().entrySet()) {
			if (entry.getKey() == class_1937.field_25179) {
				continue;
			}
			src.method_9226(() -> Msg.line()
				.key(entry.getKey().method_29177()).text(" radius ").key(entry.getValue())
				.text(", ").key(SpawnChunkManager.describe(entry.getValue()))
				.text(".")
				.build(), false);
		}
		src.method_9226(() -> Msg.line()
			.text("Vanilla 1.20.1 reference radius ").key(SpawnChunkManager.VANILLA_RADIUS)
			.text(", ").key(SpawnChunkManager.describe(SpawnChunkManager.VANILLA_RADIUS))
			.text(".")
			.build(), false);

		// Clickable buttons are sent only when a player runs the command.
		if (src.method_43737()) {
			src.method_9226(() -> Msg.line()
				.run("[Disable]", "/spawnchunks disable", "Click to unload the spawn chunks now")
				.text(" ")
				.run("[Enable]", "/spawnchunks enable", "Click to restore radius " + enableRadius())
				.text(" ")
				.suggest("[Radius...]", "/spawnchunks radius ", "Click to pick a radius from 0 to 32")
				.build(), false);
		}
		// Returns 1 to report success to brigadier.
		return 1;
	}
}
