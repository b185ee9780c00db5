/*
 * Registers four listeners, the three from the gui package and GeneralEvents, with the plugin
 * manager under the given plugin; BiomeVirus calls it once during enable.
 */
package com.velnevik.biomevirus;

import com.velnevik.biomevirus.gui.BiomeGUIListener;
import com.velnevik.biomevirus.gui.ImmuneRegionGUIListener;
import com.velnevik.biomevirus.gui.VirusGUIListener;

import org.bukkit.plugin.PluginManager;

public class EventHandler {

    public void registerEvents(BiomeVirus instance, PluginManager pm) {
        pm.registerEvents(new VirusGUIListener(), instance);
        pm.registerEvents(new BiomeGUIListener(), instance);
        pm.registerEvents(new GeneralEvents(), instance);
        pm.registerEvents(new ImmuneRegionGUIListener(), instance);
    }
}
