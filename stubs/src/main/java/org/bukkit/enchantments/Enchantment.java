// Stand-in for the Bukkit API, written for this plug-in; not the real server.
package org.bukkit.enchantments;

public enum Enchantment {
    DURABILITY
}
