// Stand-in for the Bukkit API, written for this plug-in; not the real server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.TreeMap;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.StandInServer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A player of the stand-in server; what it is shown is printed as "[NAME] text". */
public final class Player implements CommandSender {
    private final String name;
    private final Map<String, Boolean> permissions = new TreeMap<>();
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private boolean op;
    private boolean online;
    private Location location;
    private final Inventory ownInventory = new Inventory(36, "Inventory");
    private InventoryView view;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * Null until the first teleport, whereas a Bukkit player always has a location; getWorld then
     * throws.
     */
    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location location) {
        this.location = location;
    }

    /** A set value first, then the default that plugin.yml declares for the node, else op. */
    public boolean hasPermission(String node) {
        Boolean value = permissions.get(node.toLowerCase());
        if (value != null) return value;
        return switch (StandInServer.permissionDefault(node)) {
            case "true" -> true;
            case "false" -> false;
            case "notop" -> !op;
            default -> op;
        };
    }

    /**
     * Stores the value directly and returns nothing, whereas Bukkit returns a PermissionAttachment
     * for it.
     */
    public void addAttachment(JavaPlugin plugin, String node, boolean value) {
        permissions.put(node.toLowerCase(), value);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public Inventory getInventory() {
        return ownInventory;
    }

    /**
     * Null until openInventory is called and again after closeInventory; Bukkit always gives a
     * view.
     */
    public InventoryView getOpenInventory() {
        return view;
    }

    public InventoryView openInventory(Inventory inventory) {
        view = new InventoryView(inventory, ownInventory);
        sendMessage("screen \"" + inventory.getTitle() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) sendMessage("  " + slot + " " + inventory.getItem(slot));
        }
        return view;
    }

    public void closeInventory() {
        if (view == null) return;
        view = null;
        sendMessage("screen closed");
    }

    @Override
    public void sendMessage(String message) {
        // Colour codes are stripped here, unlike Bukkit, which shows them.
        StandInServer.print("[" + name + "] " + ChatColor.stripColor(message));
    }

    @Override
    public String toString() {
        return location + " effects " + effects.values() + " permissions " + permissions;
    }
}
