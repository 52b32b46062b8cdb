package com.evbeno.spawnchunksconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/** {@code /spawnchunks}, typed at the stand-in server's console and as players. */
class SpawnChunksCommandTest {

    /**
     * Players get this line of click actions and the console does not.
     */
    private static final String CLICK_ACTIONS = "[Disable] [Enable] [Radius...]";

    /**
     * Read after stop() has returned, so it holds what the server last saved.
     */
    private static String file(Path dir) throws Exception {
        return Files.readString(StandInServer.config(dir));
    }

    /**
     * List.contains needs the whole printed line to match, including any leading "! ", not just
     * part of it.
     */
    private static void assertPrinted(List<String> output, String... lines) {
        for (String line : lines) {
            assertTrue(output.contains(line), () -> "No line '" + line + "' in " + output);
        }
    }

    @Test
    void statusReportsTheConfigAndTheLiveRadius() throws Exception {
        Path dir = StandInServer.folder("command-status", "spawnChunkRadius = 3", "enableRadius = 6");

        List<String> output = StandInServer.run(dir, "spawnchunks");

        // Radius r keeps (2r+1)x(2r+1) chunks: r = 3 gives 7x7 = 49, and the reference 10 gives
        // 21x21 = 441.
        assertPrinted(output, "! Spawn Chunks Config status.", "Enforcement on, config radius 3, enable restores 6.",
                "Live radius 3, loaded 7x7 = 49 chunks kept loaded.",
                "Vanilla 1.20.1 reference radius 10, 21x21 = 441 chunks kept loaded.");
        assertTrue(output.stream().noneMatch(line -> line.equals(CLICK_ACTIONS)), "only players get click actions");
        // Reuses the folder as it was left by the console run above.
        assertPrinted(StandInServer.run(dir, "as Alex 2 spawnchunks status"), CLICK_ACTIONS);
    }

    @Test
    void radiusIsSavedAndAppliedAndBadValuesAreRefused() throws Exception {
        Path dir = StandInServer.folder("command-radius");

        // The three refused commands come after the accepted one, so the final state is still the
        // one set by radius 5.
        List<String> output = StandInServer.run(dir, "spawnchunks radius 5", "spawnchunks radius 33",
                "spawnchunks radius -1", "spawnchunks radius abc");

        // The refusals come from the integer argument's bounds of 0 to 32 and from a word that
        // does not parse as a number.
        assertPrinted(output, "! Spawn chunks enabled with radius 5, 11x11 = 121 chunks kept loaded.",
                "Integer must not be more than 32, found 33", "Integer must not be less than 0, found -1",
                "Invalid integer 'abc'");
        assertEquals("[start [6, -3] at 6]", StandInServer.overworldTickets(output));
        String file = file(dir);
        // Setting a radius also saves it as the radius that enable restores.
        assertTrue(file.contains("spawnChunkRadius = 5") && file.contains("enableRadius = 5"), file);
        assertTrue(file.contains("\t#Radius restored by '/spawnchunks enable' after a '/spawnchunks disable'."), file);
    }

    @Test
    void disableRemovesTheTicketAndKeepsTheEnableRadius() throws Exception {
        Path dir = StandInServer.folder("command-disable", "spawnChunkRadius = 4", "enableRadius = 4");

        List<String> output = StandInServer.run(dir, "spawnchunks disable");

        assertPrinted(output, "! Spawn chunks disabled, radius 0.");
        // Disabling leaves the overworld with an empty ticket list.
        assertEquals("[]", StandInServer.overworldTickets(output));
        String file = file(dir);
        // enableRadius stays 4, so a later enable can bring that radius back.
        assertTrue(file.contains("spawnChunkRadius = 0") && file.contains("enableRadius = 4"), file);
    }

    @Test
    void enableRestoresTheRememberedRadiusOrKeepsTheCurrentOne() throws Exception {
        Path dir = StandInServer.folder("command-enable", "spawnChunkRadius = 0", "enableRadius = 6");

        List<String> output = StandInServer.run(dir, "spawnchunks enable");

        // With radius 0, enable restores the remembered 6, so the ticket is at 7.
        assertEquals("[start [6, -3] at 7]", StandInServer.overworldTickets(output));
        assertTrue(file(dir).contains("spawnChunkRadius = 6"), file(dir));

        // folder() with the same name deletes the old folder, so this case starts afresh at radius
        // 3.
        output = StandInServer.run(StandInServer.folder("command-enable", "spawnChunkRadius = 3", "enableRadius = 6"),
                "spawnchunks enable");

        // With a non-zero radius already set, enable keeps 3 instead of switching to the
        // remembered 6.
        assertPrinted(output, "! Spawn chunks enabled with radius 3, 7x7 = 49 chunks kept loaded.");
        assertEquals("[start [6, -3] at 4]", StandInServer.overworldTickets(output));
    }

    @Test
    void modSwitchRestoresVanillaAndBack() throws Exception {
        Path dir = StandInServer.folder("command-mod");

        // Radius 5 is saved while enforcement is off but not applied, so the vanilla ticket stays.
        List<String> off = StandInServer.run(dir, "spawnchunks mod disable", "spawnchunks radius 5");

        assertPrinted(off, "! Spawn Chunks Config enforcement disabled. Vanilla spawn chunks restored, radius 10,"
                + " 21x21 = 441 chunks kept loaded.",
                "! Saved, but enforcement is off. Vanilla spawn chunks stay active until /spawnchunks mod enable.");
        // Vanilla radius 10 gives a ticket at 11.
        assertEquals("[start [6, -3] at 11]", StandInServer.overworldTickets(off));
        String file = file(dir);
        assertTrue(file.contains("modEnabled = false") && file.contains("spawnChunkRadius = 5"), file);

        // Same folder, whose config now holds modEnabled = false and radius 5. Enabling the mod
        // applies the saved 5, at 6.
        List<String> on = StandInServer.run(dir, "spawnchunks mod enable");

        assertPrinted(on, "! Spawn Chunks Config enforcement enabled, radius 5.");
        assertEquals("[start [6, -3] at 6]", StandInServer.overworldTickets(on));
    }

    @Test
    void playersBelowOperatorLevelTwoFindNoCommand() throws Exception {
        Path dir = StandInServer.folder("command-permission");

        List<String> output = StandInServer.run(dir, "as Steve 1 spawnchunks radius 5", "as Alex 2 spawnchunks radius 4");

        assertPrinted(output, "Unknown or incomplete command",
                "! Spawn chunks enabled with radius 4, 9x9 = 81 chunks kept loaded.");
        // Only Alex's radius 4 took effect, giving a ticket at 4 + 1 = 5.
        assertEquals("[start [6, -3] at 5]", StandInServer.overworldTickets(output));
    }
}
