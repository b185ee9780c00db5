/*
 * Tests the /biomevirus command and its tab completion as players see them. An operator's three
 * subcommands open their screens or reload, and every other use prints just the usage line. reload
 * is the step that makes edits to config.yml take effect.
 */
package com.velnevik.biomevirus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {

    private static final String USAGE = "/biomevirus <setting|region|reload>";

    @TempDir
    Path folder;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder).start();
        server.run("join Steve op");
    }

    @Test
    void subcommandsRunWithoutTheUsageLine() {
        String out = server.run("cmd Steve biomevirus setting", "cmd Steve biomevirus region", "cmd Steve biomevirus reload");
        assertTrue(out.contains("screen \"Biome Setting\"") && out.contains("screen \"Immune Region Setting\""), out);
        assertTrue(out.contains("[Steve] Config has been reloaded") && !out.contains(USAGE), out);
    }

    @Test
    void othersGetOnlyTheUsageLine() {
        // Four uses are refused: Alex is no operator, "heal" is no subcommand, "setting now" has
        // an extra word, and the last line has no subcommand.
        String out = server.run("join Alex", "cmd Alex biomevirus setting", "cmd Steve biomevirus heal",
                "cmd Steve biomevirus setting now", "cmd Steve biomevirus");
        // Splitting on the quoted usage with limit -1 gives one piece more than the number of
        // times it occurs, so 4 means each refused line printed it once.
        assertEquals(4, out.split(Pattern.quote(USAGE), -1).length - 1, out);
        assertFalse(out.contains("screen"), out);
    }

    @Test
    void reloadReadsConfigYml() throws Exception {
        assertTrue(server.run("eat Steve MILK_BUCKET").contains("You gain an Immunity!!"));
        server.write("config.yml", "Milk_Immunity: false\n");
        // Rewriting the file alone changes nothing; milk still gives immunity until reload reads
        // the new value.
        assertTrue(server.run("eat Steve MILK_BUCKET").contains("You gain an Immunity!!"));
        String out = server.run("cmd Steve biomevirus reload", "eat Steve MILK_BUCKET");
        assertTrue(out.contains("Config has been reloaded") && !out.contains("Immunity"), out);
    }

    @Test
    void tabCompletesTheFirstWord() {
        String out = server.run("tab Steve biomevirus re", "tab Steve biomevirus setting re");
        assertEquals("[Steve] tab [region, reload]\n[Steve] tab []\n", out);
    }
}
