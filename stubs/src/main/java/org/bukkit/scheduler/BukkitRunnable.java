// Stand-in for the Bukkit API, written for this plug-in; not the real server.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitScheduler.Task task;

    public void runTask(JavaPlugin plugin) {
        task = Bukkit.getScheduler().schedule(this, 1, 0);
    }

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        task = Bukkit.getScheduler().schedule(this, delay, Math.max(1, period));
    }

    /** The stand-in runs asynchronous timers on the server's thread too, so a run is repeatable. */
    public void runTaskTimerAsynchronously(JavaPlugin plugin, long delay, long period) {
        runTaskTimer(plugin, delay, period);
    }

    public void cancel() {
        task.cancelled = true;
    }
}
