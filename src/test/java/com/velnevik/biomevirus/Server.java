package com.velnevik.biomevirus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.StandInServer;

/**
 * The stand-in server on the plug-in from the class path, in a test's folder, driven by the
 * console lines a user types.
 */
final class Server {

    private final Path folder;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    Server(Path folder) {
        this.folder = folder;
    }

    Server start() throws Exception {
        server = new StandInServer(folder.toFile(), Server.class.getClassLoader(), new PrintStream(out, true, StandardCharsets.UTF_8));
        return this;
    }

    /** Runs the lines and returns what they printed. */
    String run(String... lines) {
        out.reset();
        for (String line : lines) server.execute(line);
        return out.toString(StandardCharsets.UTF_8);
    }

    Path file(String name) {
        return folder.resolve("plugins/BiomeVirus").resolve(name);
    }

    Server write(String name, String text) throws IOException {
        Files.createDirectories(file(name).getParent());
        Files.writeString(file(name), text);
        return this;
    }
}
