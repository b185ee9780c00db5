/*
 * Builds one page of the biome picker from the biomes present in Virus.virus, ordered by their key
 * text. Each biome button is a grass block named with the key in upper case, with underscores
 * shown as spaces. The navigation panes sit at slot 53 on page 1 and at slot 45 on page 2. Any
 * other page number yields an inventory with no items set.
 */
package com.velnevik.biomevirus.gui;

import com.velnevik.biomevirus.data.Virus;
import com.velnevik.biomevirus.utils.StringPath;
import com.velnevik.biomevirus.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.inventory.Inventory;

public class VirusGUI {

    /**
     * Builds the biome list sorted by name. Page 1 shows the first 45 biomes
     * with a next page button, page 2 shows the remaining ones with a
     * previous page button.
     *
     * @param pageNumber page number to flip
     * @return an inventory with a certain page
     */
    public Inventory openGUI(int pageNumber) {
        int slot = 54;
        Inventory inv = Utils.createGUI(StringPath.VIRUS_GUI_NAME, slot);

        // Sorting is done on the key strings, and each key is mapped back with Biome.valueOf on
        // its uppercased form; for example, "birch_forest" becomes BIRCH_FOREST. This relies on
        // each enum constant's name matching its key.
        List<Biome> unsortedBiome = new ArrayList<>(Virus.virus.keySet());
        List<String> sortedName = new ArrayList<>();
        for(Biome biome : unsortedBiome) {
            sortedName.add(biome.getKey().getKey());
        }

        Collections.sort(sortedName);
        List<Biome> biomes = new ArrayList<>();
        for(String name : sortedName) {
            biomes.add(Biome.valueOf(name.toUpperCase()));
        }



        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add("&bClick to open the setting");
        lore.add("&bFor this biomes");
        lore.add("");
        if (pageNumber == 1) {
            for (int i = 0; i < slot; i++) {

                switch (i) {
                    case 53:
                        String name = "&6Next Page";
                        inv.setItem(i, Utils.createButton(Material.LIME_STAINED_GLASS_PANE, name, null, false));
                        break;
                    case 45: case 46: case 47: case 48:
                    case 49: case 50: case 51: case 52:
                        inv.setItem(i, Utils.createButton(Material.BLACK_STAINED_GLASS_PANE, " ", null, false));
                        break;
                    default:
                        // On page 1, slot i shows biomes.get(i) for slots 0 to 44.
                        name = Utils.color("&6"+biomes.get(i).getKey().getKey().replace("_", " ")).toUpperCase();
                        inv.setItem(i, Utils.createButton(Material.GRASS_BLOCK, name, lore, false));
                        break;
                }
            }
        } else if (pageNumber == 2) {
            for (int i = 0; i < slot; i++) {

                if (i == 45) {
                    String name = "&6Previous Page";
                    inv.setItem(i, Utils.createButton(Material.RED_STAINED_GLASS_PANE, name, null, false));
                }
                else if (i+45 < biomes.size()) {
                    // On page 2, slot i shows biomes.get(i + 45), so slot 0 shows the 46th biome.
                    // Slots past the end of the list get filler panes.
                    String name = Utils.color("&6" + biomes.get(i + 45).getKey().getKey().replace("_", " ")).toUpperCase();
                    inv.setItem(i, Utils.createButton(Material.GRASS_BLOCK, name, lore, false));
                } else {
                    inv.setItem(i, Utils.createButton(Material.BLACK_STAINED_GLASS_PANE, " ", null, false));
                }
            }
        }
        return inv;
    }
}
