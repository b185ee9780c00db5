// Stand-in for the Bukkit API, written for this plug-in; not the real server.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.World;

public final class Block {
    private final World world;
    private final int x;
    private final int z;

    public Block(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public Biome getBiome() {
        return world.getBiome(x, z);
    }

    public Chunk getChunk() {
        return world.getChunkAt(x >> 4, z >> 4);
    }
}
