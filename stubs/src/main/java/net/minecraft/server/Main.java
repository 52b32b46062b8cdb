/*
 * The stand-in dedicated server, not Minecraft's: it does the host's part for the mods on the class
 * path in 1.20.1's order, then runs console lines as commands until "stop" or the end of input.
 */
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3230;
import net.minecraft.class_3902;
import net.minecraft.class_5321;

/** Starts the stand-in server. */
public final class Main {
    /** Every level's spawn; its chunk is [6, -3]. */
    private static final class_2338 SPAWN = new class_2338(100, 70, -40);
    /** A console line run as a player: {@code as NAME LEVEL COMMAND}. */
    private static final Pattern AS_PLAYER = Pattern.compile("as (\\S+) (\\d{1,9}) (.+)");

    private Main() {
    }

    /** Runs a server in the folder named by the first argument, or in the working folder. */
    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args.length > 0 ? args[0] : ".");
        Files.createDirectories(dir);
        FabricLoader.getInstance().start(dir);

        MinecraftServer server = new MinecraftServer();
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.DEDICATED);
        server.execute(() -> {
            ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
            for (class_5321<class_1937> key
                    : List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
                server.levels.put(key, new class_3218(key, SPAWN));
            }
            // Vanilla 1.20.1 keeps the overworld's spawn chunks loaded with a start ticket at 11.
            server.levels.get(class_1937.field_25179).method_14178()
                    .method_17297(class_3230.field_14030, new class_1923(SPAWN), 11, class_3902.field_17274);
            ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
            System.out.println("Done. Type a command, or stop.");
        });

        class_2168 console = new class_2168(server, "Server", 4, false);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            Matcher player = AS_PLAYER.matcher(line);
            boolean asPlayer = player.matches();
            class_2168 source = asPlayer
                    ? new class_2168(server, player.group(1), Integer.parseInt(player.group(2)), true)
                    : console;
            String command = asPlayer ? player.group(3) : line;
            server.execute(() -> run(dispatcher, source, command));
        }
        server.execute(() -> ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server));
        server.thread.shutdown();
        server.thread.awaitTermination(1, TimeUnit.MINUTES);
    }

    private static void run(CommandDispatcher<class_2168> dispatcher, class_2168 source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        }
    }
}
