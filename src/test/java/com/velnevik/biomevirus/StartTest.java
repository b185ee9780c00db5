/*
 * Checks a first start in an empty folder. Both files are written with defaults, the biome list
 * pages forward and back with its buttons, and clicks that hit no button open nothing. A biome
 * opens its settings, and stopping saves default settings such as those of PLAINS.
 */
package com.velnevik.biomevirus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @TempDir
    Path folder;

    @Test
    void startsWritesBothFilesAndPagesTheBiomeList() throws Exception {
        Server server = new Server(folder).start();
        assertTrue(Files.readString(server.file("config.yml")).contains("Immunity_Duration: 60"));

        String out = server.run("join Steve op", "cmd Steve biomevirus setting", "click Steve 53");
        assertTrue(out.contains("0 GRASS_BLOCK \"BADLANDS\"") && out.contains("53 LIME_STAINED_GLASS_PANE \"Next Page\""), out);
        assertTrue(out.contains("0 GRASS_BLOCK \"SNOWY BEACH\"") && out.contains("45 RED_STAINED_GLASS_PANE \"Previous Page\""), out);

        // A grass block in Steve's own inventory is not a biome button; clicking it is only
        // cancelled.
        assertEquals("InventoryClickEvent cancelled\n", server.run("give Steve 0 GRASS_BLOCK", "click Steve 54"));
        // Slot 30 of the second page opens no screen; the click is only cancelled.
        out = server.run("click Steve 30");
        assertTrue(out.contains("InventoryClickEvent cancelled") && !out.contains("screen"), out);
        out = server.run("click Steve 0");
        assertTrue(out.contains("screen \"Virus Setting\"") && out.contains("4 GRASS_BLOCK \"SNOWY BEACH\""), out);
        out = server.run("cmd Steve biomevirus setting", "click Steve 53", "click Steve 45");
        // Previous Page on the second page brings back the first one, whose last printed slot is
        // Next Page at 53.
        assertTrue(out.endsWith("53 LIME_STAINED_GLASS_PANE \"Next Page\"\nInventoryClickEvent cancelled\n"), out);

        server.run("stop");
        String saved = Files.readString(server.file("Biome Settings.yml"));
        assertTrue(saved.contains("PLAINS:\n  Allow: false\n  Virus: []\n  Message: []\n  Chance: 10\n  Duration: 0\n"), saved);
    }
}
