// Stand-in for the Bukkit API, written for this plug-in; not the real server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks by ticks (20 a second), all on the server's thread, in the order they were made. */
public final class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    static final class Task {
        private final Runnable runnable;
        private final long period;
        private long nextTick;
        boolean cancelled;

        private Task(Runnable runnable, long nextTick, long period) {
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }
    }

    /** A delay under one tick runs on the next tick; a period of 0 runs once. */
    Task schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    public void runTask(JavaPlugin plugin, Runnable task) {
        schedule(task, 1, 0);
    }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        schedule(task, delay, 0);
    }

    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.nextTick != currentTick) continue;
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (task.period > 0) task.nextTick += task.period;
            else task.cancelled = true;
        }
        tasks.removeIf(task -> task.cancelled);
    }
}
