/*
 * Handles clicks in the biome list screen. A click is recognised by the view's title and
 * cancelled, so no item moves. When the click lands in the top inventory, it opens a new screen: a
 * page button opens a fixed VirusGUI page, and a grass block opens BiomeGUI for the biome written
 * on it.
 */
package com.velnevik.biomevirus.gui;

import com.velnevik.biomevirus.utils.StringPath;
import com.velnevik.biomevirus.utils.Utils;

import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class VirusGUIListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // Only the biome list that VirusGUI builds is handled.
        if (!e.getView().getTitle().equalsIgnoreCase(Utils.color(StringPath.VIRUS_GUI_NAME))) return;
        if (e.getClickedInventory() == null) return;
        if (e.getCurrentItem() == null) return;
        // The click is cancelled before the top-inventory check, so a click in the player's own
        // inventory below the list is also blocked but opens nothing, as StartTest shows with a
        // grass block given to Steve.
        e.setCancelled(true);
        if (e.getClickedInventory() != e.getView().getTopInventory()) return;

        Player player = (Player) e.getWhoClicked();
        ItemStack item = e.getCurrentItem();
        String name = Utils.getItemName(item);

        if (name.equals("Next Page")) {
            // The page numbers are fixed: Next Page always opens page 2 and Previous Page always
            // opens page 1.
            player.openInventory(new VirusGUI().openGUI(2));
        } else if (name.equals("Previous Page")) {
            player.openInventory(new VirusGUI().openGUI(1));
        } else if (item.getType() == Material.GRASS_BLOCK) {
            // VirusGUI writes the biome key in upper case with spaces, for example "DARK FOREST".
            Biome biome = Biome.valueOf(name.replace(" ", "_"));
            player.openInventory(new BiomeGUI().openGUI(biome));
        }
    }
}
