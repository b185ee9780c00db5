/*
 * Handles player join and milk drinking. A joining player who holds the infected permission but is
 * missing from the in-memory infected list has every potion effect cleared and the permission
 * switched off, and admins get a notice. Drinking milk needs a permission; it clears the infected
 * flag and, if the config allows, grants timed immunity.
 */
package com.velnevik.biomevirus;

import com.velnevik.biomevirus.utils.StringPath;
import com.velnevik.biomevirus.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;

public class GeneralEvents implements Listener {

    @org.bukkit.event.EventHandler
    public void onJoin(PlayerJoinEvent e) {
        if (!BiomeVirus.getInstance().getVirus().getHasVirus().contains(e.getPlayer()) && e.getPlayer().hasPermission(StringPath.VIRUS_HAS_VIRUS)) {
            for (PotionEffect effects : e.getPlayer().getActivePotionEffects()) {
                e.getPlayer().removePotionEffect(effects.getType());
            }

            e.getPlayer().addAttachment(BiomeVirus.getInstance(), StringPath.VIRUS_HAS_VIRUS, false);
        }

        sendAds(e.getPlayer());
    }

    @org.bukkit.event.EventHandler
    public void onDrink(PlayerItemConsumeEvent e) {
        if (e.getItem().getType() != Material.MILK_BUCKET) return;

        // Without the milk permission the drink is cancelled, so the milk is not consumed and the
        // effects remain.
        if (!e.getPlayer().hasPermission(StringPath.VIRUS_ALLOW_MILK)) {
            Utils.sendSyncMessage(e.getPlayer(), "&cYou are not allowed to use this!!");
            e.setCancelled(true);
            return;
        }

        // Switching the infected permission off makes the countdown timer in VirusRunnable stop on
        // its next tick, and that timer then strips the biome's effects.
        e.getPlayer().addAttachment(BiomeVirus.getInstance(), StringPath.VIRUS_HAS_VIRUS, false);
        if (BiomeVirus.getInstance().getConfig().getBoolean("Milk_Immunity")) {
            addImmunity(e.getPlayer());
        }
    }

    private void addImmunity(Player player) {
        player.addAttachment(BiomeVirus.getInstance(), StringPath.VIRUS_IMMUNE, true);
        // Immunity_Duration is in seconds, and times 20 gives ticks, so 60 becomes 1200 ticks,
        // about one minute.
        int duration = BiomeVirus.getInstance().getConfig().getInt("Immunity_Duration");
        Utils.sendSyncMessage(player, "&6You gain an Immunity!!");
        duration *= 20;
        Bukkit.getScheduler().runTaskLater(BiomeVirus.getInstance(), () -> {
            // When the delay ends the immune permission is set to false, so the once-a-second
            // check may infect the player again.
            player.addAttachment(BiomeVirus.getInstance(), StringPath.VIRUS_IMMUNE, false);
            Utils.sendSyncMessage(player, "&cYou are no longer immune to viruses!");
        }, duration);
    }

    public void sendAds(Player player) {
        if (player.hasPermission(StringPath.VIRUS_ADMIN) || player.isOp()) {
            Utils.sendSyncMessage(player, "&7=-=");
            Utils.sendSyncMessage(player, "&6Thank you for using my plugin!!");
            Utils.sendSyncMessage(player, "&6More plugin available at:");
            Utils.sendSyncMessage(player, "&bwww.plugins.example");
            Utils.sendSyncMessage(player, "&7=-=");
        }
    }
}
