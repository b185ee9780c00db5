/*
 * Static helpers for colour-coded text, GUI inventories and buttons, main-thread scheduling, and
 * chunk handling. Chunks round-trip through a "x;z;worldName" string, and chunk equality compares
 * coordinates plus world.
 */
package com.velnevik.biomevirus.utils;

import com.velnevik.biomevirus.BiomeVirus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;

public class Utils {
    public static String color(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    /**
     * The slot argument is used as the inventory size, and the title is colour-translated.
     */
    public static Inventory createGUI(String name, int slot) {
        return Bukkit.createInventory(null, slot, color(name));
    }

    public static ItemStack createButton(Material material, String name,
                                         List<String> lore, boolean isGlowing) {
        ItemStack item = new ItemStack(material);

        // Adds a level 0 enchantment purely for the glint. The HIDE_ENCHANTS flag set below keeps
        // its tooltip line hidden.
        if (isGlowing) {
            item.addUnsafeEnchantment(Enchantment.DURABILITY, 0);
        }

        ItemMeta meta = item.getItemMeta();
        assert meta != null;
        meta.setDisplayName(Utils.color(name));
        List<String> lores = new ArrayList<>();

        // A null lore yields an empty lore list rather than leaving the meta's lore unset.
        if (lore != null) {
            for (String line : lore) {
                lores.add(Utils.color(line));
            }
        }

        meta.setLore(lores);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Defers the send to a scheduler task on the main thread, so callers on async tasks can use
     * it. Delivery happens on a later tick, not immediately.
     */
    public static void sendSyncMessage(Player player, String msg) {
        Bukkit.getScheduler().runTask(BiomeVirus.getInstance(), ()-> player.sendMessage(color(msg)));
    }

    public static String getItemName(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        assert meta != null;
        return ChatColor.stripColor(meta.getDisplayName());
    }

    public static void openGUI(Player player, Inventory gui) {
        Bukkit.getScheduler().runTask(BiomeVirus.getInstance(), ()-> player.openInventory(gui));
    }

    // Format: "x;z;worldName"
    public static String convertChunkToString(Chunk chunk) {
        return chunk.getX() + ";" + chunk.getZ() + ";" + chunk.getWorld().getName();
    }

    /**
     * Reverses convertChunkToString: "3;-5;world" gives chunk (3, -5) of the loaded world named
     * "world". It returns null if that world is not loaded. Fewer than three parts, or non-integer
     * coordinates, throw instead.
     */
    public static Chunk getChunkFromString(String data) {
        String[] sp = data.split(";");
        if (Bukkit.getWorld(sp[2]) == null) return null;
        return Objects.requireNonNull(Bukkit.getWorld(sp[2])).getChunkAt(Integer.parseInt(sp[0]), Integer.parseInt(sp[1]));
    }

    public static PersistentDataContainer getChunkPDC(Chunk chunk) {
        return chunk.getPersistentDataContainer();
    }

    public static boolean isSameChunk(Chunk first, Chunk second) {
        int firstX = first.getX();
        int firstZ = first.getZ();
        int secondX = second.getX();
        int secondZ = second.getZ();

        // Chunk (0, 0) in two different worlds is not the same chunk.
        return firstX == secondX && firstZ == secondZ && first.getWorld().equals(second.getWorld());
    }
}
