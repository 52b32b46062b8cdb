package com.evbeno.spawnchunksconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The config file: written on first start, corrected, reloaded live, and its log switch. */
class ConfigFileTest {

    @Test
    void firstStartWritesTheDefaultsWithTheirComments() throws Exception {
        Path dir = StandInServer.folder("config-first");

        StandInServer.run(dir);

        // Stripping each line makes the comparisons ignore indentation, such as the tab before
        // comments inside the section.
        List<String> lines = Files.readAllLines(StandInServer.config(dir)).stream().map(String::strip).toList();
        // With comment lines dropped, what remains is the section header and the values, in the
        // order they are defined.
        assertEquals(
                List.of("[general]", "modEnabled = true", "spawnChunkRadius = 0", "enableRadius = 2", "logActions = true"),
                lines.stream().filter(line -> !line.startsWith("#")).toList());
        assertEquals("#Spawn Chunks Config", lines.get(0));
        // The two comment lines directly above the radius entry are its comment, hence
        // subList(radius - 2, radius).
        int radius = lines.indexOf("spawnChunkRadius = 0");
        assertEquals(List.of("#Spawn-chunk radius to enforce. 0 = spawn chunks DISABLED (recommended, default).",
                "#Radius r keeps (2r+1)x(2r+1) chunks loaded. Vanilla 1.20.1 is 10. Range 0-32."),
                lines.subList(radius - 2, radius));
    }

    @Test
    void valuesOutOfRangeOrOfAnotherTypeAreCorrectedAndSaved() throws Exception {
        // The three values have the wrong type, are above the maximum and are below the minimum.
        // The assertions expect the default true, 32 and 1.
        Path dir = StandInServer.folder("config-corrected",
                "modEnabled = \"yes\"", "spawnChunkRadius = 99", "enableRadius = 0");

        List<String> output = StandInServer.run(dir);

        String file = Files.readString(StandInServer.config(dir));
        assertTrue(file.contains("modEnabled = true") && file.contains("spawnChunkRadius = 32")
                && file.contains("enableRadius = 1"), file);
        // The ticket is at 33, radius 32 plus one, so the corrected value is the one applied.
        assertEquals("[start [6, -3] at 33]", StandInServer.overworldTickets(output));
    }

    @Test
    void editingTheFileWhileRunningMovesTheTicket() throws Exception {
        Path dir = StandInServer.folder("config-reload");
        // The constructor returns only after "Done.", so the edit below lands on a running server.
        StandInServer server = new StandInServer(dir);
        Path config = StandInServer.config(dir);

        Files.writeString(config, Files.readString(config).replace("spawnChunkRadius = 0", "spawnChunkRadius = 5"));
        // Waiting for the reload line before stopping stops the ticket check from seeing the state
        // from before the edit.
        server.await("Config reloaded from disk.");
        List<String> output = server.stop();

        assertEquals("[start [6, -3] at 6]", StandInServer.overworldTickets(output));
    }

    @Test
    void logActionsFalseSilencesTheLogButNotTheTickets() throws Exception {
        List<String> output = StandInServer.run(
                StandInServer.folder("config-quiet", "spawnChunkRadius = 3", "logActions = false"));

        assertTrue(output.stream().noneMatch(line -> line.contains("[Spawn Chunks Config]")), output::toString);
        // Radius 3 still gives its ticket at 4 with logging off.
        assertEquals("[start [6, -3] at 4]", StandInServer.overworldTickets(output));
    }
}
