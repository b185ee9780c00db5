/*
 * Holds shared virus state: a static map from every biome to its VirusData, the chunks marked as
 * immune fields, the infected players and the worlds where infection is allowed. The constructor
 * fills all of it from the data config and the main config. Immune chunks are kept both in the
 * list and as a marker in each chunk's persistent data, which VirusRunnable reads.
 */
package com.velnevik.biomevirus.data;

import com.velnevik.biomevirus.BiomeVirus;
import com.velnevik.biomevirus.utils.StringPath;
import com.velnevik.biomevirus.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataType;

public class Virus {

    /**
     * Replaced whenever a new Virus is built, and read statically by VirusRunnable and BiomeVirus.
     */
    public static HashMap<Biome, VirusData> virus;

    public Virus() {
        init();
        restoreImmuneField();
        loadWorlds();
    }

    /**
     * Java runs these initialisers before the constructor body, so restoreImmuneField and
     * loadWorlds can add to the lists.
     */
    private final List<Chunk> immuneFields = new ArrayList<>();

    private final List<Player> hasVirus = new ArrayList<>();

    private final List<World> worlds = new ArrayList<>();

    private void init() {
        virus = new HashMap<>();
        for (Biome biome : Biome.values()) {
            // Keys are the biome key's path in upper case, so plains becomes PLAINS, and that name
            // is the biome's section in the data config.
            virus.put(biome, new VirusData(biome.getKey().getKey().toUpperCase()));
        }
    }

    private void restoreImmuneField() {
        List<String> rawData = BiomeVirus.getInstance().getDataConfig().getConfig().getStringList(StringPath.VIRUS_IMMUNE_FIELD);

        for (String str : rawData) {
            Chunk chunk = Utils.getChunkFromString(str);
            if (chunk == null) continue;

            Utils.getChunkPDC(chunk).set(StringPath.IMMUNE_REGION_FIELD_KEY, PersistentDataType.STRING, "ImmuneField");
            immuneFields.add(chunk);
        }
    }

    private void loadWorlds() {
        List<String> worldList = BiomeVirus.getInstance().getConfig().getStringList("Worlds");

        for (String str : worldList) {
            if (Bukkit.getWorld(str) == null) continue;

            worlds.add(Bukkit.getWorld(str));
        }
    }

    public void saveImmuneField() {
        List<String> raw = new ArrayList<>();
        for (Chunk chunk : this.immuneFields) {
            raw.add(Utils.convertChunkToString(chunk));
        }

        BiomeVirus.getInstance().getDataConfig().writeList(StringPath.VIRUS_IMMUNE_FIELD, raw);
    }

    public void addImmuneField(Chunk chunk) {
        for (Chunk c : this.immuneFields) {
            // Adding a chunk that is already listed does nothing, so the list holds no duplicates.
            if (Utils.isSameChunk(chunk, c)) return;
        }

        Utils.getChunkPDC(chunk).set(StringPath.IMMUNE_REGION_FIELD_KEY, PersistentDataType.STRING, "ImmuneField");
        this.immuneFields.add(chunk);
    }

    public void removeImmuneField(Chunk chunk) {
        Utils.getChunkPDC(chunk).remove(StringPath.IMMUNE_REGION_FIELD_KEY);
        // The marker is removed even if the chunk was not in the list.
        this.immuneFields.removeIf(c -> Utils.isSameChunk(chunk, c));
    }

    public List<Chunk> getImmuneFields() {
        return this.immuneFields;
    }

    public List<Player> getHasVirus() {
        return hasVirus;
    }

    public void addPlayer(Player player) {
        if (this.hasVirus.contains(player)) return;

        this.hasVirus.add(player);
    }

    public void removePlayer(Player player) {
        this.hasVirus.remove(player);
    }

    public List<World> getWorlds() {
        return this.worlds;
    }
}
