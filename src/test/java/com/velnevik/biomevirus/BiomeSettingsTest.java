package com.velnevik.biomevirus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The settings screen of PLAINS (slot 40 of the biome list). */
class BiomeSettingsTest {

    @TempDir
    Path folder;
    Server server;

    @BeforeEach
    void openPlains() throws Exception {
        server = new Server(folder).start();
        // Alex joins without op and never opens a screen, so his chat lines show whether the chat
        // prompts catch only Steve's answers.
        server.run("join Steve op", "join Alex", "cmd Steve biomevirus setting", "click Steve 40");
    }

    @Test
    void enableVirusToggles() {
        // A wool block given to Steve's own inventory and clicked there is only cancelled and
        // changes nothing; only the screen's toggle button acts.
        assertEquals("InventoryClickEvent cancelled\n", server.run("give Steve 10 LIME_WOOL", "click Steve 64"));
        String out = server.run("click Steve 10");
        // The first click enables the virus because PLAINS starts switched off; the button's wool
        // goes from red to lime, and the second click turns it back.
        assertTrue(out.contains("[Steve] Enabled the virus on PLAINS") && out.contains("10 LIME_WOOL \"Enable Virus\""), out);
        assertTrue(out.contains("Currently set: | true"), out);
        out = server.run("click Steve 10");
        assertTrue(out.contains("[Steve] Disabled the virus on PLAINS") && out.contains("10 RED_WOOL \"Enable Virus\""), out);
    }

    @Test
    void chanceAndDurationAreTypedInChat() {
        // Clicking chance closes the screen. Alex's "40" prints as normal chat, and "lots" is
        // refused with Invalid Number!! while the prompt stays open, so Steve's "55" is still
        // taken.
        String out = server.run("click Steve 12", "chat Alex 40", "chat Steve lots", "chat Steve 55");
        assertTrue(out.contains("[Steve] screen closed") && out.contains("<Alex> 40"), out);
        assertTrue(out.contains("[Steve] Invalid Number!!") && out.contains("Chance was set to: 55"), out);
        assertTrue(out.contains("Between 1-100 | Currently set: | 55"), out);

        // "exit" ends the duration prompt and leaves the value at 0, so Steve's following "9" is
        // ordinary chat; 0 is the infinite duration.
        out = server.run("click Steve 14", "chat Steve exit", "chat Steve 9");
        assertTrue(out.contains("for infinite | Currently set: | 0") && out.contains("<Steve> 9"), out);
        out = server.run("click Steve 14", "chat Steve 30");
        assertTrue(out.contains("Duration was set to: 30") && out.contains("for infinite | Currently set: | 30"), out);
    }

    @Test
    void messagesAreViewedAddedAndRemoved() {
        // The message options are matched in any case: VIEW and ADD here, view and remove below.
        // The added text is then shown with "..." after it.
        String out = server.run("click Steve 16", "chat Steve VIEW", "chat Steve ADD", "chat Steve You feel sick");
        assertTrue(out.contains("No messages has been set!") && out.contains("Message has been added!!"), out);
        assertTrue(out.contains("Number of Messages: | 1"), out);

        // "one" is not a number and "1" is a number with no message behind it; "0" removes the
        // only message, since IDs count from 0.
        out = server.run("click Steve 16", "chat Steve view", "chat Steve remove", "chat Steve one", "chat Steve 1", "chat Steve 0");
        assertTrue(out.contains("ID 0 : You feel sick...") && out.contains("Invalid ID!!"), out);
        assertTrue(out.contains("ID not found in the message list!!") && out.contains("Number of Messages: | 0"), out);
    }

    @Test
    void everyEffectHasAButtonThatToggles() {
        String out = server.run("click Steve 18");
        // Clicking 18 turns only SPEED lime while DARKNESS at 50 stays red, so each effect has a
        // button of its own.
        assertTrue(out.contains("18 LIME_WOOL \"SPEED\"") && out.contains("50 RED_WOOL \"DARKNESS\""), out);
        assertTrue(server.run("click Steve 18").contains("18 RED_WOOL \"SPEED\""));
    }

    @Test
    void backOpensTheBiomeList() {
        // Back at slot 53 reopens the biome list on its first page, where Next Page sits at 53.
        String out = server.run("click Steve 53");
        assertTrue(out.contains("screen \"Biome Setting\"") && out.contains("53 LIME_STAINED_GLASS_PANE \"Next Page\""), out);
    }

    @Test
    void settingsAreKeptOverARestart() throws Exception {
        // "stop" runs onDisable. The saved YAML must already hold the settings afterwards, in the
        // order Allow, Virus, Message, Chance. POISON is the effect at slot 36.
        server.run("click Steve 10", "click Steve 36", "click Steve 12", "chat Steve 70", "click Steve 16", "chat Steve add",
                "chat Steve Cough", "stop");
        String saved = Files.readString(server.file("Biome Settings.yml"));
        assertTrue(saved.contains("PLAINS:\n  Allow: true\n  Virus:\n  - POISON\n  Message:\n  - Cough\n  Chance: 70\n"), saved);

        String out = server.start().run("join Steve op", "cmd Steve biomevirus setting", "click Steve 40");
        assertTrue(out.contains("10 LIME_WOOL") && out.contains("Currently set: | 70"), out);
        assertTrue(out.contains("36 LIME_WOOL \"POISON\"") && out.contains("Number of Messages: | 1"), out);
    }
}
