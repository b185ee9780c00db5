/*
 * Drives infection in three steps. The async timer pass picks eligible players, a main-thread task
 * rolls against the biome's chance and applies its effects, and a per-player main-thread timer
 * counts the infection down and clears it. State lives in the player's infected permission and the
 * shared Virus list.
 */
package com.velnevik.biomevirus;

import com.velnevik.biomevirus.data.Virus;
import com.velnevik.biomevirus.utils.StringPath;
import com.velnevik.biomevirus.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Once a second, this gives each online player in a listed world who is not immune, not infected
 * and not in an immune chunk a chance of catching the virus of their biome, if it is switched on.
 */
public class VirusRunnable extends BukkitRunnable {

    /**
     * Holds the time in milliseconds at which an offline infected player stops being tracked; an
     * online tick removes the entry.
     */
    private final HashMap<Player, Long> coolDown = new HashMap<>();

    private boolean isImmune(Player player) {
        return player.hasPermission(StringPath.VIRUS_IMMUNE);
    }

    private boolean hasVirus(Player player) {
        return player.hasPermission(StringPath.VIRUS_HAS_VIRUS);
    }

    private void tryAddingVirus(Player player) {
        // runTask moves the roll onto the main thread, because run() calls this from the async
        // timer and the steps below change effects.
        new BukkitRunnable() {
            @Override
            public void run() {
                Biome biome = player.getLocation().getBlock().getBiome();
                // Only a biome whose virus is switched on infects.
                if (!Virus.virus.get(biome).isAllow()) return;
                int chance = Virus.virus.get(biome).getChance();
                Random rand = new Random();

                // nextInt(100) + 1 gives 1 to 100. A chance of 10 therefore hits ten of the
                // hundred values, 0 never hits and 100 or more always does.
                if (rand.nextInt(100) + 1 <= chance) {
                    int duration = Virus.virus.get(biome).getDuration();
                    // A duration of 0 or less means no end; Integer.MAX_VALUE seconds also keeps
                    // the countdown below from reaching zero in practice.
                    duration = duration <= 0 ? Integer.MAX_VALUE : duration;

                    int finalDuration = duration;
                    // Ticks are capped so an unlimited duration does not overflow
                    int durationTicks = (int) Math.min((long) finalDuration * 20, Integer.MAX_VALUE);
                    for (PotionEffectType type : Virus.virus.get(biome).getVirus()) {
                        // Amplifier 1 is level II, and 30 seconds, for example, gives 600 ticks.
                        player.addPotionEffect(new PotionEffect(type, durationTicks, 1));
                    }

                    player.addAttachment(BiomeVirus.getInstance(), StringPath.VIRUS_HAS_VIRUS, true);
                    BiomeVirus.getInstance().getVirus().addPlayer(player);
                    List<String> messages = Virus.virus.get(biome).getMessages();
                    if (!messages.isEmpty()) {
                        Utils.sendSyncMessage(player, messages.get(rand.nextInt(messages.size())));
                    }

                    new BukkitRunnable() {
                        // Counts the seconds left; it only drops while the player is online, so
                        // time spent offline does not use it up.
                        int count = finalDuration;
                        final List<PotionEffectType> types = Virus.virus.get(biome).getVirus();

                        @Override
                        public void run() {
                            // On the first offline tick, removePlayer sets a thirty-minute
                            // deadline (1000 * 60 * 30 = 1,800,000 ms). Only once that has passed
                            // is the player dropped from Virus and this timer stopped.
                            if (!player.isOnline()) {
                                if (removePlayer(player))
                                    cancel();
                                return;
                            }

                            // The infection ends when the count reaches 0, when the player stands
                            // in another biome, or when the infected permission was switched off,
                            // for example by milk.
                            if (!(count > 0 && biome == player.getLocation().getBlock().getBiome() && player.hasPermission(StringPath.VIRUS_HAS_VIRUS))) {

                                // Cleanup runs as a separate task and removes only the effect
                                // types in the list the biome held when this timer began.
                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        for (PotionEffectType type : types) {
                                            player.removePotionEffect(type);
                                        }

                                        player.addAttachment(BiomeVirus.getInstance(), StringPath.VIRUS_HAS_VIRUS, false);
                                    }
                                }.runTask(BiomeVirus.getInstance());

                                cancel();
                                return;
                            }

                            // An online tick clears any offline deadline, so a later disconnect
                            // starts a fresh thirty minutes.
                            coolDown.remove(player);
                            count--;
                        }
                    }.runTaskTimer(BiomeVirus.getInstance(), 0, 20L);
                }

            }
        }.runTask(BiomeVirus.getInstance());
    }

    private boolean isInsideTheField(Player player) {
        return Utils.getChunkPDC(player.getLocation().getChunk()).has(StringPath.IMMUNE_REGION_FIELD_KEY, PersistentDataType.STRING);
    }

    private boolean removePlayer(Player player) {
        if (coolDown.containsKey(player)) {
            long time = coolDown.get(player);
            if (time <= System.currentTimeMillis()) {
                coolDown.remove(player);
                BiomeVirus.getInstance().getVirus().removePlayer(player);
                return true;
            }
        } else {
            coolDown.put(player, System.currentTimeMillis() + (1000 * 60 * 30));
        }

        return false;
    }

    private boolean allowVirus(Player player) {
        World world = player.getWorld();
        return BiomeVirus.getInstance().getVirus().getWorlds().contains(world);
    }

    @Override
    public void run() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!allowVirus(player)) continue;
            if (isImmune(player) || hasVirus(player) || isInsideTheField(player)) continue;
            tryAddingVirus(player);
        }
    }
}
