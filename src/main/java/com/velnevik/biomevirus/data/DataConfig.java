package com.velnevik.biomevirus.data;

import com.velnevik.biomevirus.BiomeVirus;
import com.velnevik.biomevirus.utils.StringPath;
import com.velnevik.biomevirus.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The biome settings and immune fields file in the plugin's data folder. Every write is saved at
 * once, so what onDisable writes is on disk at the next start.
 */
public class DataConfig {

    private final File file = new File(BiomeVirus.getInstance().getDataFolder(), StringPath.VIRUS_DATA_FILE);
    private final FileConfiguration config = YamlConfiguration.loadConfiguration(file);

    public FileConfiguration getConfig() {
        return config;
    }

    public void writeList(String path, List<String> value) {
        write(path, value);
    }

    public void writeBoolean(String path, boolean value) {
        write(path, value);
    }

    public void writeInt(String path, int value) {
        write(path, value);
    }

    private void write(String path, Object value) {
        config.set(path, value);
        try {
            config.save(file);
        } catch (IOException e) {
            System.out.println(Utils.color("&cCan't save " + file + ": " + e.getMessage()));
        }
    }
}
