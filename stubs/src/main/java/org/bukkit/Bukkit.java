// Stand-in for the Bukkit API, written for this plug-in; not the real server.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return StandInServer.current.pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return StandInServer.current.scheduler;
    }

    public static Collection<Player> getOnlinePlayers() {
        return StandInServer.current.players.values().stream().filter(Player::isOnline).toList();
    }

    public static World getWorld(String name) {
        return StandInServer.current.worlds.get(name);
    }

    /**
     * The holder argument is ignored here; Bukkit records it as the new inventory's holder.
     */
    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(size, title);
    }
}
