// Stand-in for the Bukkit API, written for this plug-in; not the real server.
package org.bukkit;

public enum Material {
    BLACK_STAINED_GLASS_PANE, CLOCK, COMPASS, GRASS_BLOCK, HOPPER, LIME_CONCRETE, LIME_STAINED_GLASS_PANE,
    LIME_WOOL, MILK_BUCKET, PAPER, RED_CONCRETE, RED_STAINED_GLASS_PANE, RED_WOOL
}
