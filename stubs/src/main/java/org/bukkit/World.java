// Stand-in for the Bukkit API, written for this plug-in; not the real server.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.block.Biome;

/** A world of block columns: each column has a biome (PLAINS until set); chunks are 16 by 16 columns. */
public final class World {
    private final String name;
    private final Map<String, Chunk> chunks = new HashMap<>();
    private final Map<String, Biome> biomes = new HashMap<>();

    World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Chunk getChunkAt(int x, int z) {
        return chunks.computeIfAbsent(x + ";" + z, k -> new Chunk(this, x, z));
    }

    public Biome getBiome(int x, int z) {
        return biomes.getOrDefault(x + ";" + z, Biome.PLAINS);
    }

    public void setBiome(int x, int z, Biome biome) {
        biomes.put(x + ";" + z, biome);
    }
}
