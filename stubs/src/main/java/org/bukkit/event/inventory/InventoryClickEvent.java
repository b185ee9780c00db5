// Stand-in for the Bukkit API, written for this plug-in; not the real server.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * A click on a slot of a player's open view: raw slots below the top screen's size are the
 * screen's, the next ones the player's own inventory.
 */
public final class InventoryClickEvent extends Cancellable {
    private final Player whoClicked;
    private final InventoryView view;
    private final int rawSlot;

    public InventoryClickEvent(Player whoClicked, InventoryView view, int rawSlot) {
        this.whoClicked = whoClicked;
        this.view = view;
        this.rawSlot = rawSlot;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public Inventory getClickedInventory() {
        if (rawSlot < 0) return null;
        if (rawSlot < getInventory().getSize()) return getInventory();
        return getSlot() < view.getBottomInventory().getSize() ? view.getBottomInventory() : null;
    }

    public ItemStack getCurrentItem() {
        return getClickedInventory() == null ? null : getClickedInventory().getItem(getSlot());
    }

    /** The slot in the clicked inventory. */
    public int getSlot() {
        return rawSlot < getInventory().getSize() ? rawSlot : rawSlot - getInventory().getSize();
    }
}
