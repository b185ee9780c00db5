/*
 * Handles the admin command for players: setting opens the settings GUI at page 1, region opens
 * the immune-region GUI and reload re-reads the main config, and each returns true.
 */
package com.velnevik.biomevirus.command;

import com.velnevik.biomevirus.BiomeVirus;
import com.velnevik.biomevirus.gui.ImmuneRegionGUI;
import com.velnevik.biomevirus.gui.VirusGUI;
import com.velnevik.biomevirus.utils.StringPath;
import com.velnevik.biomevirus.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VirusCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player player) {
            // Players lacking the admin permission get false, which makes Bukkit print the usage
            // text.
            if (!player.hasPermission(StringPath.VIRUS_ADMIN)) return false;

            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("setting")) {
                    VirusGUI gui = new VirusGUI();
                    player.openInventory(gui.openGUI(1));
                    return true;
                }
                else if (args[0].equalsIgnoreCase("region")) {
                    ImmuneRegionGUI gui = new ImmuneRegionGUI();
                    player.openInventory(gui.openGUI());
                    return true;
                }
                else if (args[0].equalsIgnoreCase("reload")) {
                    // The world list and the per-biome settings built at startup stay as they
                    // were, while Milk_Immunity and Immunity_Duration are read on each use.
                    BiomeVirus.getInstance().reloadConfig();
                    Utils.sendSyncMessage(player, "&6Config has been reloaded");
                    return true;
                }
            }

            // No subcommand ran, so Bukkit shows the command's usage text.
            return false;
        }

        return false;
    }
}
