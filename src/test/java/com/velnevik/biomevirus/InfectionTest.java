/*
 * Tests infection, its end, milk cures and immunity on a server whose biome settings and
 * config.yml are written before it starts. Time moves only through tick lines and the one tick
 * after each other line. show prints a player's world, column, biome, effects and permission
 * flags. Every assertion reads those printed lines.
 */
package com.velnevik.biomevirus;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PLAINS (every column until set) infects for good, FOREST (x 100) for 2 seconds, DESERT (x 200) is switched off. */
class InfectionTest {

    private static final String SETTINGS = """
            PLAINS: {Allow: true, Virus: [POISON], Message: [Cough], Chance: 100, Duration: 0}
            FOREST: {Allow: true, Virus: [SLOW], Message: [], Chance: 100, Duration: 2}
            DESERT: {Allow: false, Virus: [HUNGER], Message: [], Chance: 100, Duration: 0}
            """;

    @TempDir
    Path folder;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder).write("Biome Settings.yml", SETTINGS)
                .write("config.yml", "Worlds: [world]\nMilk_Immunity: true\nImmunity_Duration: 2\n").start();
        server.run("biome world 100 0 FOREST", "biome world 200 0 DESERT");
    }

    @Test
    void catchesTheVirusOfTheBiome() {
        // Chance 100 makes PLAINS infect within 25 ticks, and the infection is also kept as the
        // bv.has_virus permission.
        String out = server.run("join Steve", "tick 25", "show Steve");
        assertTrue(out.contains("[Steve] Cough") && out.contains("effects [POISON"), out);
        assertTrue(out.contains("bv.has_virus=true"), out);
    }

    @Test
    void notInASwitchedOffBiomeAnUnlistedWorldOrWhileImmune() {
        // Alex stands in DESERT, which is switched off, and Bob stands in world_nether, which
        // config.yml does not list. Carl gets BV.Immunity before he joins.
        String out = server.run("join Alex", "tp Alex 200 0", "join Bob", "tp Bob 0 0 world_nether",
                "perm Carl BV.Immunity true", "join Carl", "tick 60", "show Alex", "show Bob", "show Carl");
        assertFalse(out.contains("Cough") || out.contains("has_virus=true"), out);
    }

    @Test
    void endsAfterTheDurationOrWhenThePlayerLeaves() {
        String out = server.run("join Steve", "join Alex", "tp Alex 100 0", "tick 30", "show Alex");
        assertTrue(out.contains("effects [SLOW"), out);
        // The further 35 ticks pass FOREST's 2-second Duration, so Alex loses SLOW and the flag,
        // while Steve's PLAINS POISON with Duration 0 stays.
        out = server.run("tick 35", "show Alex", "show Steve");
        assertTrue(out.contains("[Alex] world 100 0 FOREST effects [] permissions {bv.has_virus=false}"), out);
        assertTrue(out.contains("[Steve] world 0 0 PLAINS effects [POISON"), out);
        // Leaving PLAINS for DESERT clears Steve's infection within 20 ticks, even though his
        // Duration is 0.
        out = server.run("tp Steve 200 0", "tick 20", "show Steve");
        assertTrue(out.contains("[Steve] world 200 0 DESERT effects [] permissions {bv.has_virus=false}"), out);
    }

    @Test
    void milkCuresAndGivesATimedImmunity() {
        // Milk clears the effects and the flag and sets bv.immunity, which still holds about 20
        // ticks later.
        String out = server.run("join Steve", "tick 25", "eat Steve MILK_BUCKET", "tick 20", "show Steve");
        assertTrue(out.contains("You gain an Immunity!!"), out);
        assertTrue(out.contains("effects [] permissions {bv.has_virus=false, bv.immunity=true}"), out);
        // Within 25 more ticks the 2-second immunity ends with a message, and within 20 after that
        // PLAINS infects Steve again.
        out = server.run("tick 25");
        assertTrue(out.contains("[Steve] You are no longer immune to viruses!"), out);
        assertTrue(server.run("tick 20", "show Steve").contains("effects [POISON"));

        // With BV.Allow_Milk false the drink is cancelled and refused with a message, so Alex
        // keeps the virus.
        out = server.run("perm Alex BV.Allow_Milk false", "join Alex", "tick 25", "eat Alex MILK_BUCKET", "show Alex");
        assertTrue(out.contains("[Alex] You are not allowed to use this!!") && out.contains("PlayerItemConsumeEvent cancelled"), out);
        assertTrue(out.contains("bv.has_virus=true"), out);
    }

    @Test
    void joiningGivesAdminsTheNoticeAndClearsAStaleFlag() {
        String out = server.run("perm Steve BV.Immunity true", "join Steve op", "join Alex");
        assertTrue(out.contains("[Steve] Thank you for using my plugin!!") && !out.contains("[Alex] Thank you"), out);
        // Bob joins already marked with both flags; joining sets has_virus back to false.
        out = server.run("perm Bob BV.Immunity true", "perm Bob BV.Has_Virus true", "join Bob", "show Bob");
        assertTrue(out.contains("bv.has_virus=false"), out);
    }
}
