// Stand-in for the Bukkit API, written for this plug-in; not the real server.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public final class ItemStack {
    private final Material type;
    private final Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
    }

    /** One line of a screen: material, name, lore, and the glow of an enchantment. */
    @Override
    public String toString() {
        StringBuilder line = new StringBuilder(type + " \"" + meta.getDisplayName() + "\"");
        for (String lore : meta.getLore()) line.append(" | ").append(lore);
        return line.append(enchantments.isEmpty() ? "" : " (glowing)").toString();
    }
}
