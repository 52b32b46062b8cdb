package com.evbeno.spawnchunksconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Start-up in the stand-in server: the overworld's vanilla ticket is moved to the configured radius. */
class StartupTest {

    @Test
    void defaultConfigUnloadsTheSpawnChunks() throws Exception {
        List<String> output = StandInServer.run(StandInServer.folder("startup-default"));

        // The default radius 0 leaves no overworld ticket at all.
        assertEquals("[]", StandInServer.overworldTickets(output));
        assertTrue(output.stream().anyMatch(line -> line.endsWith("Active. spawnChunkRadius = 0.")), output::toString);
    }

    @Test
    void configuredRadiusReplacesTheVanillaTicket() throws Exception {
        List<String> output = StandInServer.run(StandInServer.folder("startup-radius", "spawnChunkRadius = 3"));

        // Radius 3 replaces the vanilla ticket with one at 4.
        assertEquals("[start [6, -3] at 4]", StandInServer.overworldTickets(output));
    }

    @Test
    void disabledModKeepsTheVanillaTicket() throws Exception {
        List<String> output = StandInServer.run(
                StandInServer.folder("startup-disabled", "modEnabled = false", "spawnChunkRadius = 3"));

        // With modEnabled false, the configured 3 is ignored and the vanilla radius 10 stays, at
        // 11. The start-up line also reports 10.
        assertEquals("[start [6, -3] at 11]", StandInServer.overworldTickets(output));
        assertTrue(output.stream().anyMatch(line -> line.endsWith("Active. spawnChunkRadius = 10.")), output::toString);
    }
}
