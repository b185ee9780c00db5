/*
 * Holds the shared constant strings and key used across the plugin: permission-like node names,
 * the settings file name, configuration field names, GUI titles written with '&' colour codes for
 * Utils.color, and one persistent-data key.
 */
package com.velnevik.biomevirus.utils;

import com.velnevik.biomevirus.BiomeVirus;

import org.bukkit.NamespacedKey;

public class StringPath {
    public static final String VIRUS_ADMIN = "BV.Admin";
    public static final String VIRUS_DATA_FILE = "Biome Settings.yml";
    public static final String VIRUS_ALLOW = "Allow";
    public static final String VIRUS_CHANCE = "Chance";
    public static final String VIRUS_LIST_OF_VIRUS = "Virus";
    public static final String VIRUS_DURATION = "Duration";
    public static final String VIRUS_MESSAGE = "Message";

    public static final String VIRUS_IMMUNE_FIELD = "Immune_Fields";

    /**
     * The "&d" prefix only becomes a colour once passed through Utils.color, as Utils.createGUI
     * does.
     */
    public static final String VIRUS_GUI_NAME = "&dBiome Setting";
    public static final String VIRUS_BIOME_GUI_NAME = "&dVirus Setting";
    public static final String VIRUS_IMMUNE_REGION_NAME = "Immune Region Setting";

    public static final String VIRUS_IMMUNE = "BV.Immunity";
    public static final String VIRUS_ALLOW_MILK = "BV.Allow_Milk";
    public static final String VIRUS_HAS_VIRUS = "BV.Has_Virus";

    /**
     * Built when this class is first loaded, so BiomeVirus.getInstance() must already return the
     * plugin at that point.
     */
    public static final NamespacedKey IMMUNE_REGION_FIELD_KEY = new NamespacedKey(BiomeVirus.getInstance(), "VB.ImmuneRegion");
}
