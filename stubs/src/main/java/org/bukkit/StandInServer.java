// Stand-in for a Minecraft server, written for this plug-in; not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads one plug-in from the plugin.yml of a class loader, enables it in a server folder with the worlds
 * world, world_nether and world_the_end, and acts for players from console lines (see the README).
 */
public final class StandInServer {
    static StandInServer current;

    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    final Map<String, World> worlds = new LinkedHashMap<>();
    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PrintStream out;
    private final JavaPlugin plugin;

    @SuppressWarnings("unchecked")
    public StandInServer(File folder, ClassLoader loader, PrintStream out) throws IOException, ReflectiveOperationException {
        current = this;
        this.out = out;
        for (String name : List.of("world", "world_nether", "world_the_end")) worlds.put(name, new World(name));

        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IOException("No plugin.yml");
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        declared.forEach((name, info) -> commands.put(name, new PluginCommand(String.valueOf(info.get("usage")))));
        declared = (Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of());
        declared.forEach((node, info) -> permissionDefaults.put(node.toLowerCase(),
                String.valueOf(info.getOrDefault("default", "op")).replace(" ", "").toLowerCase()));

        String name = String.valueOf(description.get("name"));
        plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
        plugin.initialize(name, new File(folder, "plugins/" + name), commands);
        plugin.onEnable();
    }

    /** java -jar this.jar PLUGIN.jar: the current folder is the server folder; console lines come on standard input. */
    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
        StandInServer server = new StandInServer(new File("."), loader, System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!server.execute(line)) return;
        }
        server.stop();
    }

    public static void print(String line) {
        current.out.println(ChatColor.stripColor(line));
    }

    public static String permissionDefault(String node) {
        return current.permissionDefaults.getOrDefault(node.toLowerCase(), "op");
    }

    /** Acts on one console line, then runs one tick (but after tick and stop); false after stop. */
    public boolean execute(String line) {
        String[] words = line.trim().split("\\s+");
        // A named player is created offline the first time any line mentions him, so perm can come
        // before join; on a real server no Player exists before joining.
        Player player = words.length > 1 && !words[0].matches("tick|biome") ? players.computeIfAbsent(words[1], Player::new) : null;
        switch (words[0]) {
            case "join" -> {
                player.setOp(words.length > 2 && words[2].equals("op"));
                player.setOnline(true);
                // Every join puts the player at column 0 0 of "world"; a real server restores the
                // saved position or uses the spawn point.
                player.teleport(new Location(worlds.get("world"), 0, 0));
                fire(new PlayerJoinEvent(player));
            }
            case "quit" -> player.setOnline(false);
            case "perm" -> player.addAttachment(plugin, words[2], Boolean.parseBoolean(words[3]));
            case "cmd", "tab" -> {
                PluginCommand command = commands.get(words[2]);
                String[] args = Arrays.copyOfRange(words, 3, words.length);
                if (command == null) player.sendMessage("Unknown command");
                else if (words[0].equals("cmd")) command.execute(player, words[2], args);
                else player.sendMessage("tab " + command.tabComplete(player, words[2], args));
            }
            case "click" -> {
                if (player.getOpenInventory() == null) player.sendMessage("no screen open");
                else fire(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2])));
            }
            case "chat" -> {
                String text = line.trim().split("\\s+", 3)[2];
                // The chat event runs at once on the calling thread; a real server usually fires
                // AsyncPlayerChatEvent off the main thread.
                if (!fire(new AsyncPlayerChatEvent(player, text)).isCancelled()) print("<" + player.getName() + "> " + text);
            }
            case "tp" -> player.teleport(new Location(words.length > 4 ? worlds.get(words[4]) : player.getWorld(),
                    Integer.parseInt(words[2]), Integer.parseInt(words[3])));
            case "biome" -> worlds.get(words[1]).setBiome(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Biome.valueOf(words[4]));
            case "break" -> fire(new BlockBreakEvent(new Block(player.getWorld(), Integer.parseInt(words[2]), Integer.parseInt(words[3])), player));
            case "give" -> player.getInventory().setItem(Integer.parseInt(words[2]), new ItemStack(Material.valueOf(words[3])));
            case "eat" -> fire(new PlayerItemConsumeEvent(player, new ItemStack(Material.valueOf(words[2]))));
            case "show" -> player.sendMessage(player.toString());
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) scheduler.tick();
                return true;
            }
            case "stop" -> {
                stop();
                return false;
            }
            default -> print("Unknown line: " + line);
        }
        // Time moves only through lines. Each line other than tick and stop runs exactly one
        // scheduler tick, unlike a real server's steady 20 ticks per second.
        scheduler.tick();
        return true;
    }

    public void stop() {
        plugin.onDisable();
    }

    private <T> T fire(T event) {
        pluginManager.callEvent(event);
        if (event instanceof Cancellable cancellable) {
            print(event.getClass().getSimpleName() + (cancellable.isCancelled() ? " cancelled" : " not cancelled"));
        }
        return event;
    }
}
