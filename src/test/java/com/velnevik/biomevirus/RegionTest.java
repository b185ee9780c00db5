/*
 * Tests immune fields: chunks picked in edit mode by breaking blocks at two opposite corners. The
 * fields stop infection for players standing in them, and they can be removed one area at a time
 * or all cleared. They are saved with their world and kept over a restart. Slot 2 of the region
 * screen adds, 4 removes and 6 clears.
 */
package com.velnevik.biomevirus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PLAINS infects in both listed worlds; Steve selects while immune. */
class RegionTest {

    @TempDir
    Path folder;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder)
                .write("Biome Settings.yml", "PLAINS: {Allow: true, Virus: [POISON], Message: [], Chance: 100, Duration: 0}\n")
                .write("config.yml", "Worlds: [world, world_nether]\n").start();
        server.run("perm Steve BV.Immunity true", "join Steve op");
    }

    /**
     * Opens the region screen and clicks one button. It then breaks blocks at two columns as the
     * corners and returns all that was printed.
     */
    private String select(String slot, String first, String second) {
        return server.run("cmd Steve biomevirus region", "click Steve " + slot, "break Steve " + first, "break Steve " + second);
    }

    @Test
    void fieldsAreSetRemovedAndClearedAndKeepPlayersFree() {
        // Corners 0 0 and 20 20 cover chunks 0 and 1 on each axis, at 16 blocks to a chunk, which
        // gives the 4 chunks reported.
        String out = select("2", "0 0", "20 20");
        assertTrue(out.contains("[Steve] screen closed") && out.contains("First Chunk has been selected"), out);
        assertTrue(out.contains("[Steve] 4 Chunks has been updated") && out.contains("Number of Immune Fields | 4"), out);
        // Every break made while selecting is cancelled, so marking corners never destroys a
        // block.
        assertTrue(out.contains("BlockBreakEvent cancelled") && !out.contains("BlockBreakEvent not cancelled"), out);

        // With immunity dropped, column 0 0 inside a field stays free, while 40 40 in chunk 2,
        // outside the field, gets POISON.
        out = server.run("perm Steve BV.Immunity false", "tick 40", "show Steve", "tp Steve 40 40", "tick 40", "show Steve");
        assertTrue(out.contains("world 0 0 PLAINS effects []") && out.contains("world 40 40 PLAINS effects [POISON"), out);

        // Removing the single chunk at 0 0 leaves 3 fields.
        out = select("4", "0 0", "0 0");
        assertTrue(out.contains("1 Chunks has been updated") && out.contains("Number of Immune Fields | 3"), out);
        // A hopper in Steve's own inventory does nothing when clicked; only the screen's clear
        // button acts.
        assertEquals("InventoryClickEvent cancelled\n", server.run("give Steve 6 HOPPER", "click Steve 15"));
        // Clear removes all 3 fields on the first click; a second click finds none left.
        out = server.run("click Steve 6", "click Steve 6");
        assertTrue(out.contains("3 fields has been removed!") && out.contains("Number of Immune Fields | 0"), out);
        assertTrue(out.contains("No Immune Region has found!"), out);
    }

    @Test
    void editModeRefusesClicksUntilExit() {
        // A second region button click while in edit mode is refused, and Steve's "hello" is kept
        // out of chat. "exit" ends edit mode, after which a break is no longer cancelled.
        String out = server.run("cmd Steve biomevirus region", "click Steve 2", "cmd Steve biomevirus region", "click Steve 4",
                "chat Steve hello", "chat Steve exit", "break Steve 0 0");
        assertTrue(out.contains("You are still in EDIT MODE!!") && !out.contains("<Steve> hello"), out);
        assertTrue(out.contains("You are no long in EDIT MODE") && out.contains("BlockBreakEvent not cancelled"), out);
    }

    @Test
    void fieldsOfEveryWorldAreKeptOverARestart() throws Exception {
        // One chunk at 0 0 is added in each world, and then the one in world is removed, so only
        // world_nether's entry is left, saved as x;z;world.
        select("2", "0 0", "0 0");
        server.run("tp Steve 0 0 world_nether");
        String out = select("2", "0 0", "0 0");
        assertTrue(out.contains("Number of Immune Fields | 2"), out);
        server.run("tp Steve 0 0 world");
        select("4", "0 0", "0 0");
        server.run("stop");
        String saved = Files.readString(server.file("Biome Settings.yml"));
        assertTrue(saved.contains("Immune_Fields:\n- 0;0;world_nether\n"), saved);

        // Steve stays immune while moving and drops immunity only once inside the nether field.
        // Back in world, where the field was removed, he gets effects again.
        out = server.start().run("perm Steve BV.Immunity true", "join Steve", "tp Steve 0 0 world_nether",
                "perm Steve BV.Immunity false", "tick 40", "show Steve");
        assertTrue(out.contains("world_nether 0 0 PLAINS effects []"), out);
        assertFalse(server.run("tp Steve 0 0 world", "tick 40", "show Steve").contains("effects []"));
    }
}
