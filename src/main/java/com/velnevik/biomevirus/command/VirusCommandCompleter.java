package com.velnevik.biomevirus.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class VirusCommandCompleter implements TabCompleter {

    private static final List<String> SUBCOMMANDS = List.of("setting", "region", "reload");

    /**
     * The first word is completed from the subcommands that start with what was typed. Later
     * words get no suggestions.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> result = new ArrayList<>();
        if (args.length != 1) return result;

        for (String sub : SUBCOMMANDS) {
            if (sub.startsWith(args[0].toLowerCase())) result.add(sub);
        }
        return result;
    }
}
