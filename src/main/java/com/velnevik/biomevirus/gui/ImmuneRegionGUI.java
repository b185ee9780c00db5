/*
 * Builds the 9-slot immune field menu. Slot 2 starts adding fields and shows how many exist, slot
 * 4 starts removing them, and slot 6 clears them all. Every other slot gets a black pane as
 * filler. ImmuneRegionGUIListener acts on these same slot numbers.
 */
package com.velnevik.biomevirus.gui;

import com.velnevik.biomevirus.BiomeVirus;
import com.velnevik.biomevirus.utils.StringPath;
import com.velnevik.biomevirus.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class ImmuneRegionGUI {

    public Inventory openGUI() {
        int slot = 9;
        // ImmuneRegionGUIListener matches clicks against this same title.
        Inventory inv = Utils.createGUI(StringPath.VIRUS_IMMUNE_REGION_NAME, slot);

        for (int i = 0; i < slot; i++) {
            switch (i) {
                case 2:
                    String name = "&6Set Immune Field";
                    List<String> lore = new ArrayList<>();
                    lore.add("");
                    lore.add("&bTo select the immune field");
                    lore.add("&bplayer won't receive any virus");
                    lore.add("&bif they are inside this field");
                    lore.add("&dNumber of Immune Fields");
                    // The count is read from the Virus instance's immune field list each time the
                    // menu is built. Reopening the menu is what refreshes the number.
                    lore.add("&e"+BiomeVirus.getInstance().getVirus().getImmuneFields().size());
                    inv.setItem(i, Utils.createButton(Material.LIME_CONCRETE, name, lore, false));
                    break;
                case 4:
                    name = "&6Remove Immune Field";
                    lore = new ArrayList<>();
                    lore.add("");
                    lore.add("&bTo remove certain immune");
                    lore.add("&bfields");
                    inv.setItem(i, Utils.createButton(Material.RED_CONCRETE, name, lore, false));
                    break;
                case 6:
                    name = "&6Remove all";
                    lore = new ArrayList<>();
                    lore.add("");
                    lore.add("&bTo remove all immune fields");
                    lore.add("&cCAN'T BE UNDONE!!");
                    inv.setItem(i, Utils.createButton(Material.HOPPER, name, lore, false));
                    break;
                default:
                    // Fillers are named with a single space so they show no visible label.
                    inv.setItem(i, Utils.createButton(Material.BLACK_STAINED_GLASS_PANE, " ", null, false));
                    break;
            }
        }
        return inv;
    }
}
