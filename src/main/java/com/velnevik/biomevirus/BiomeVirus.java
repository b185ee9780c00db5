/*
 * Plugin entry point: enabling registers the listeners and the admin command, starts a
 * once-a-second async infection check, and loads the biome settings and immune chunks; disabling
 * writes them back. Other classes reach this state through the static instance.
 */
package com.velnevik.biomevirus;

import com.velnevik.biomevirus.command.VirusCommand;
import com.velnevik.biomevirus.command.VirusCommandCompleter;
import com.velnevik.biomevirus.data.DataConfig;
import com.velnevik.biomevirus.data.Virus;
import com.velnevik.biomevirus.data.VirusData;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class BiomeVirus extends JavaPlugin implements Listener {

    private static BiomeVirus instance;
    private DataConfig dataConfig;
    private final EventHandler events = new EventHandler();
    private final VirusRunnable virusRun = new VirusRunnable();
    private Virus virus;

    @Override
    public void onEnable() {
        // Set first so getInstance works in everything that follows.
        instance = this;
        getConfig().options().copyDefaults();
        saveDefaultConfig();
        events.registerEvents(instance, Bukkit.getPluginManager());
        Objects.requireNonNull(getCommand("biomevirus")).setExecutor(new VirusCommand());
        Objects.requireNonNull(getCommand("biomevirus")).setTabCompleter(new VirusCommandCompleter());
        // A delay of 0 and a period of 20 ticks mean it runs at once and then each second, off the
        // main thread.
        virusRun.runTaskTimerAsynchronously(getInstance(), 0, 20L);

        // DataConfig comes first because Virus and each VirusData read it while they are being
        // built.
        dataConfig = new DataConfig();
        virus = new Virus();
    }

    @Override
    public void onDisable() {
        for (VirusData data : Virus.virus.values()) {
            data.saveData();
        }

        virus.saveImmuneField();
    }

    public DataConfig getDataConfig() {
        return dataConfig;
    }

    public static BiomeVirus getInstance() {
        return instance;
    }

    public Virus getVirus() {
        return virus;
    }
}
