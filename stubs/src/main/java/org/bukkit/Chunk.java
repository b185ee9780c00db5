// Stand-in for the Bukkit API, written for this plug-in; not the real server.
package org.bukkit;

import org.bukkit.persistence.PersistentDataContainer;

public final class Chunk {
    private final World world;
    private final int x;
    private final int z;
    private final PersistentDataContainer data = new PersistentDataContainer();

    Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public World getWorld() {
        return world;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }
}
