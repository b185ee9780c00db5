// Stand-in for the Bukkit API, written for this plug-in; not the real server.
package org.bukkit;

import org.bukkit.block.Block;

/** A block column of a world. */
public final class Location {
    private final World world;
    private final int x;
    private final int z;

    public Location(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public Block getBlock() {
        return new Block(world, x, z);
    }

    public Chunk getChunk() {
        return getBlock().getChunk();
    }

    @Override
    public String toString() {
        return world.getName() + " " + x + " " + z + " " + world.getBiome(x, z);
    }
}
