// Stand-in for the Bukkit API, written for this plug-in; not the real server.
package org.bukkit.inventory;

public final class InventoryView {
    private final Inventory top;

    public InventoryView(Inventory top) {
        this.top = top;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public String getTitle() {
        return top.getTitle();
    }
}
