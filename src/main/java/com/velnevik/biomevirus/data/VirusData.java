/*
 * Per-biome infection settings: whether infection is on, which potion effects it gives, the
 * messages sent, the percent chance per roll and the duration in seconds. Values load from the
 * data config section named after the biome when the object is built, with defaults written first
 * if nothing is stored there. saveData writes the in-memory values back.
 */
package com.velnevik.biomevirus.data;

import com.velnevik.biomevirus.BiomeVirus;
import com.velnevik.biomevirus.utils.StringPath;
import com.velnevik.biomevirus.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionEffectType;

public class VirusData {

    /**
     * The upper-case biome key given by Virus; each setting lives under this name plus a dot and
     * the setting's key.
     */
    private final String biomeName;

    // Virus Settings
    private boolean allow;
    private List<PotionEffectType> virus;
    private List<String> messages;
    /**
     * A percentage matched against a roll of 1 to 100; the default is 10.
     */
    private int chance;
    /**
     * In seconds; VirusRunnable treats 0 or less as unlimited, and the default is 0.
     */
    private int duration;

    public VirusData(String biomeName) {
        this.biomeName = biomeName;
        init();
    }

    private void init() {
        virus = new ArrayList<>();
        messages = new ArrayList<>();

        // When nothing is found under the biome's name, defaults are written first; the reads
        // below then take their values from the data config either way.
        if (BiomeVirus.getInstance().getDataConfig().getConfig().getString(biomeName) == null) {
            addDefault();
        }

        this.allow = BiomeVirus.getInstance().getDataConfig().getConfig().getBoolean(biomeName + "." + StringPath.VIRUS_ALLOW);

        List<String> virusNames = BiomeVirus.getInstance().getDataConfig().getConfig().getStringList(biomeName + "." + StringPath.VIRUS_LIST_OF_VIRUS);
        for (String name : virusNames) {
            // Names are matched with PotionEffectType.getByName, and unknown ones are logged to
            // the console and skipped, so the list can be shorter than the stored one.
            if (PotionEffectType.getByName(name) == null) {
                System.out.println(Utils.color("&cCan't find the potion effect type " + name));
                continue;
            }

            virus.add(PotionEffectType.getByName(name));
        }

        this.messages = BiomeVirus.getInstance().getDataConfig().getConfig().getStringList(biomeName + "." + StringPath.VIRUS_MESSAGE);
        this.chance = BiomeVirus.getInstance().getDataConfig().getConfig().getInt(biomeName + "." + StringPath.VIRUS_CHANCE);
        this.duration = BiomeVirus.getInstance().getDataConfig().getConfig().getInt(biomeName + "." + StringPath.VIRUS_DURATION);
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to it show up here.
     */
    public void setVirus(List<PotionEffectType> virus) {
        this.virus = virus;
    }

    public void addMessage(String msg) {
        this.messages.add(msg);
    }

    public void removeMessage(int id) {
        // Removes by index; an index outside the list throws IndexOutOfBoundsException.
        this.messages.remove(id);
    }

    public void setChance(int chance) {
        this.chance = chance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isAllow() {
        return allow;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public List<PotionEffectType> getVirus() {
        return virus;
    }

    public List<String> getMessages() {
        return messages;
    }

    public int getChance() {
        return chance;
    }

    public int getDuration() {
        return duration;
    }

    private void addDefault() {
        this.allow = false;
        BiomeVirus.getInstance().getDataConfig().writeBoolean(biomeName + "." + StringPath.VIRUS_ALLOW, false);
        virus = new ArrayList<>();
        List<String> virusName = new ArrayList<>();
        BiomeVirus.getInstance().getDataConfig().writeList(biomeName + "." + StringPath.VIRUS_LIST_OF_VIRUS, virusName);
        messages = new ArrayList<>();
        BiomeVirus.getInstance().getDataConfig().writeList(biomeName + "." + StringPath.VIRUS_MESSAGE, messages);
        chance = 10;
        BiomeVirus.getInstance().getDataConfig().writeInt(biomeName + "." + StringPath.VIRUS_CHANCE, chance);
        duration = 0;
        BiomeVirus.getInstance().getDataConfig().writeInt(biomeName + "." + StringPath.VIRUS_DURATION, duration);
    }

    /**
     * BiomeVirus.onDisable calls this for every biome.
     */
    public void saveData() {
        BiomeVirus.getInstance().getDataConfig().writeBoolean(this.biomeName + "." + StringPath.VIRUS_ALLOW, this.isAllow());
        List<String> virusNames = new ArrayList<>();
        for (PotionEffectType type : this.virus) {
            // getName gives the form getByName reads back in init, so a saved list loads to the
            // same effects.
            virusNames.add(type.getName());
        }
        BiomeVirus.getInstance().getDataConfig().writeList(this.biomeName + "." + StringPath.VIRUS_LIST_OF_VIRUS, virusNames);
        BiomeVirus.getInstance().getDataConfig().writeList(this.biomeName + "." + StringPath.VIRUS_MESSAGE, this.messages);
        BiomeVirus.getInstance().getDataConfig().writeInt(this.biomeName + "." + StringPath.VIRUS_CHANCE, this.chance);
        BiomeVirus.getInstance().getDataConfig().writeInt(this.biomeName + "." + StringPath.VIRUS_DURATION, this.duration);
    }
}
