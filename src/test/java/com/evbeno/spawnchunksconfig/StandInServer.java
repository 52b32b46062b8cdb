package com.evbeno.spawnchunksconfig;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The stand-in server with the mod, run in a JVM of its own as the README's start command runs it,
 * typed at through its console.
 */
final class StandInServer {
    private static final long WAIT_SECONDS = 30;

    private final Process process;
    private final PrintWriter console;
    private final Thread reader;
    private final List<String> output = new CopyOnWriteArrayList<>();

    /** Starts a server in {@code dir} and waits until it has started. */
    StandInServer(Path dir) throws Exception {
        process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.server.Main", dir.toString())
                .redirectErrorStream(true).start();
        console = new PrintWriter(process.getOutputStream(), true, StandardCharsets.UTF_8);
        reader = new Thread(() -> {
            try (BufferedReader in = process.inputReader(StandardCharsets.UTF_8)) {
                in.lines().forEach(output::add);
            } catch (IOException e) {
                output.add(e.toString());
            }
        });
        reader.start();
        await("Done.");
    }

    /** A new server folder under target/; with {@code general} lines, its config file holds them. */
    static Path folder(String name, String... general) throws IOException {
        Path dir = Path.of("target", "servers", name);
        if (Files.exists(dir)) {
            try (var files = Files.walk(dir)) {
                for (Path file : files.sorted(Comparator.reverseOrder()).toList()) {
                    Files.delete(file);
                }
            }
        }
        if (general.length > 0) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(config(dir), "[general]\n" + String.join("\n", general) + "\n");
        }
        return dir;
    }

    /** The mod's config file in a server folder. */
    static Path config(Path dir) {
        return dir.resolve("config/spawnchunksconfig-common.toml");
    }

    /** Starts a server in {@code dir}, types {@code lines} and {@code stop}, and returns all it printed. */
    static List<String> run(Path dir, String... lines) throws Exception {
        StandInServer server = new StandInServer(dir);
        for (String line : lines) {
            server.type(line);
        }
        return server.stop();
    }

    /** Types a console line. */
    void type(String line) {
        console.println(line);
    }

    /** Waits, for a bounded time, until the server has printed a line that contains {@code text}. */
    void await(String text) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS);
        while (output.stream().noneMatch(line -> line.contains(text))) {
            if (System.nanoTime() > deadline || !process.isAlive() && !reader.isAlive()) {
                process.destroyForcibly();
                fail("No line with '" + text + "' in " + output);
            }
            Thread.sleep(20);
        }
    }

    /** Types {@code stop} and returns all the server printed. */
    List<String> stop() throws InterruptedException {
        type("stop");
        if (!process.waitFor(WAIT_SECONDS, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            fail("The server did not stop: " + output);
        }
        reader.join();
        return output;
    }

    /** The overworld's tickets after their last change, as the stand-in prints them. */
    static String overworldTickets(List<String> output) {
        String prefix = "[tickets] minecraft:overworld ";
        String last = output.stream().filter(line -> line.startsWith(prefix)).reduce((a, b) -> b).orElseThrow();
        return last.substring(last.indexOf(" -> ") + 4);
    }
}
