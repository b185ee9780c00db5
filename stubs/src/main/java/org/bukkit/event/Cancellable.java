// Stand-in for the Bukkit API, written for this plug-in; not the real server.
package org.bukkit.event;

/** An event that a handler may cancel. */
public abstract class Cancellable {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
