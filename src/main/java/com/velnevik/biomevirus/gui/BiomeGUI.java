/*
 * Builds the 54-slot settings inventory for one biome from its VirusData entry in Virus.virus. The
 * top rows hold the biome title and four setting buttons: toggle, chance, duration and messages.
 * From slot 18 onward each potion effect type appears as lime or red wool, depending on whether
 * the biome's virus list contains it. Slot 53 holds the back button. BiomeGUIListener reads the
 * title in slot 4 to recover the biome and maps clicked slots back to these buttons, so the slot
 * positions in both classes must stay in step.
 */
package com.velnevik.biomevirus.gui;

import com.velnevik.biomevirus.data.Virus;
import com.velnevik.biomevirus.data.VirusData;
import com.velnevik.biomevirus.utils.StringPath;
import com.velnevik.biomevirus.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffectType;

public class BiomeGUI {

    public Inventory openGUI(Biome biome) {
        // Six rows of nine slots, and the loop below visits every index from 0 to 53. Slots below
        // 18 that have no case in the switch are left empty.
        int slot = 54;
        // BiomeGUIListener matches clicks against this same title.
        Inventory inv = Utils.createGUI(StringPath.VIRUS_BIOME_GUI_NAME, slot);

        // The biome's data is read once, so the lore shows its state only as it was when the
        // inventory was built. The listener therefore reopens a freshly built inventory after each
        // change.
        VirusData data = Virus.virus.get(biome);
        // The effect order comes from PotionEffectType.values(). The listener does not depend on
        // this order, because it resolves a clicked effect by its display name.
        List<PotionEffectType> effects = Arrays.asList(PotionEffectType.values());

        for (int i = 0; i < slot; i++) {
            // Slot 53 is handled first, so the effect branch below never overwrites the back
            // button.
            if (i == 53) {
                inv.setItem(i, Utils.createButton(Material.RED_STAINED_GLASS_PANE, "&6Biom Setting", null, false));
            } else {
                switch (i) {
                    case 4:
                        // The name round-trips with the listener. For example, the key
                        // "dark_forest" becomes "&6DARK FOREST", and the listener strips the color
                        // and turns spaces back into underscores before calling Biome.valueOf.
                        String name = "&6" + biome.getKey().getKey().replace("_", " ").toUpperCase();
                        inv.setItem(i, Utils.createButton(Material.GRASS_BLOCK, name, null, true));
                        break;
                    case 10:
                        name = "&6Enable Virus";
                        List<String> lore = new ArrayList<>();
                        lore.add("");
                        lore.add("&bIf you would like to");
                        lore.add("&bEnable the virus on");
                        lore.add("&bThis biome.");
                        lore.add("&dCurrently set:");
                        lore.add("&e"+data.isAllow());

                        // The wool color mirrors the allow flag: lime when the virus is enabled,
                        // red when it is disabled.
                        if (data.isAllow())
                            inv.setItem(i, Utils.createButton(Material.LIME_WOOL, name, lore, false));
                        else
                            inv.setItem(i, Utils.createButton(Material.RED_WOOL, name, lore, false));
                        break;
                    case 12:
                        name = "&6Virus Chance";
                        lore = new ArrayList<>();
                        lore.add("");
                        lore.add("&bSet the chance for");
                        lore.add("&bthis biome");
                        lore.add("&bBetween 1-100");
                        lore.add("&dCurrently set:");
                        lore.add("&e"+data.getChance());

                        inv.setItem(i, Utils.createButton(Material.COMPASS, name, lore, false));
                        break;
                    case 14:
                        name = "&6Virus Duration";
                        lore = new ArrayList<>();
                        lore.add("");
                        lore.add("&bSet the duration for");
                        lore.add("&bthis biome");
                        lore.add("&bSet to &20 &bfor infinite");
                        lore.add("&dCurrently set:");
                        lore.add("&e"+data.getDuration());
                        inv.setItem(i, Utils.createButton(Material.CLOCK, name, lore, false));
                        break;
                    case 16:
                        name = "&6Virus Message";
                        lore = new ArrayList<>();
                        lore.add("");
                        lore.add("&bSet the Message for");
                        lore.add("&bthis biome");
                        lore.add("&bOnly 1 random message");
                        lore.add("&bwill be sent to the player");
                        lore.add("&dNumber of Messages:");
                        // Only the count is shown here. The listener's VIEW chat command lists the
                        // messages themselves.
                        lore.add("&e"+data.getMessages().size());
                        inv.setItem(i, Utils.createButton(Material.PAPER, name, lore, false));
                        break;
                }
                // Effect buttons start at slot 18, and slot i shows effects.get(i - 18). For
                // example, slot 18 shows index 0 and slot 52 shows index 34. Slot 53 is taken by
                // the back button.
                if (i > 17 && i-18 < effects.size()) {
                    // Underscores are shown as spaces, and the listener reverses this before
                    // calling PotionEffectType.getByName.
                    String effectName = effects.get(i-18).getName().replace("_", " ");
                    String name = "&6"+effectName;
                    if (data.getVirus().contains(effects.get(i-18))) {
                        inv.setItem(i, Utils.createButton(Material.LIME_WOOL, name, null, false));
                    } else {
                        inv.setItem(i, Utils.createButton(Material.RED_WOOL, name, null, false));
                    }
                }
            }
        }
        return inv;
    }
}
