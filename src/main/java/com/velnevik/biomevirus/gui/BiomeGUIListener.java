/*
 * Handles clicks in the biome settings inventory and the chat input that some of those clicks
 * start. A click first recovers the biome from the title item in slot 4 and records it for the
 * player. It then either toggles a flag or an effect directly and reopens a refreshed view, or
 * closes the inventory and puts the player into a named chat mode. onChat handles the player's
 * following messages according to that mode and writes them into the biome's VirusData.
 * removePlayer then reopens the biome view and clears both per-player maps.
 */
package com.velnevik.biomevirus.gui;

import com.velnevik.biomevirus.data.Virus;
import com.velnevik.biomevirus.data.VirusData;
import com.velnevik.biomevirus.utils.StringPath;
import com.velnevik.biomevirus.utils.Utils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;

public class BiomeGUIListener implements Listener {

    /**
     * Holds each player's current chat mode: virusChance, virusDuration, virusMessage,
     * virusMessage-add or virusMessage-remove. Having a key in this map is what makes onChat
     * intercept that player's chat.
     */
    private final ConcurrentHashMap<Player, String> commands = new ConcurrentHashMap<>();
    /**
     * The biome each player last clicked in. onChat reads it to find which VirusData to edit.
     */
    private final ConcurrentHashMap<Player, Biome> biomeGUI = new ConcurrentHashMap<>();

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        String title = e.getView().getTitle();
        // Only inventories whose title matches the colored settings name are handled, and the
        // comparison ignores case.
        if (!title.equalsIgnoreCase(Utils.color(StringPath.VIRUS_BIOME_GUI_NAME))) return;
        if (e.getClickedInventory() == null) return;
        if (e.getCurrentItem() == null) return;
        // The click is cancelled before the top-inventory check, so items in the player's own
        // inventory also cannot be moved while this view is open.
        e.setCancelled(true);
        if (e.getClickedInventory() != e.getView().getTopInventory()) return;

        Player player = (Player) e.getWhoClicked();
        // BiomeGUI puts the biome title item in slot 4, and its name is the only link back to the
        // biome.
        ItemStack item = e.getInventory().getItem(4);
        assert item != null;
        ItemMeta meta = item.getItemMeta();
        assert meta != null;
        String biomeName = ChatColor.stripColor(meta.getDisplayName());
        Biome biome;
        try {
            // For example, "DARK FOREST" becomes DARK_FOREST. A name with no matching constant
            // ends the click with an error message.
            biome = Biome.valueOf(biomeName.replace(" ", "_"));
        } catch (IllegalArgumentException ex) {
            Utils.sendSyncMessage(player, "&cNo Biome found named &b"+biomeName);
            return;
        }

        BiomeGUI gui = new BiomeGUI();

        VirusData data = Virus.virus.get(biome);
        // This is stored on every click that resolves a biome, replacing any earlier biome stored
        // for this player.
        biomeGUI.put(player, biome);

        // Clicks on slots other than 10, 12, 14 and 16 in this range match no case and do nothing.
        if (e.getSlot() < 17) {
            switch (e.getSlot()) {
                case 10:
                    if (data.isAllow())
                        Utils.sendSyncMessage(player, "&cDisabled the virus on &6"+biomeName);
                    else
                        Utils.sendSyncMessage(player, "&bEnabled the virus on &6"+biomeName);

                    // The message is chosen from the old value before the flip. The reopened view
                    // then shows the new wool color and lore.
                    data.setAllow(!data.isAllow());
                    player.openInventory(gui.openGUI(biome));
                    break;
                case 12:
                    // Closing the inventory frees the player to type the value in chat. The mode
                    // string stored next tells onChat how to parse that value.
                    player.closeInventory();
                    commands.put(player, "virusChance");
                    Utils.sendSyncMessage(player, "&6Enter the new Chance between &b1-100");
                    break;
                case 14:
                    player.closeInventory();
                    commands.put(player, "virusDuration");
                    Utils.sendSyncMessage(player, "&6Enter the new duration, set to &b0 &6for infinite duration");
                    break;
                case 16:
                    player.closeInventory();
                    commands.put(player, "virusMessage");
                    Utils.sendSyncMessage(player, "&6Enter &bVIEW &6to see all messages, &bADD &6 to add a new message, &bREMOVE &6"
                            + "to remove a message from the list, or &bEXIT &6to exit the edit mode");
                    break;
            }
        } else if (e.getSlot() == 53) {
            VirusGUI virusGUI = new VirusGUI();
            player.openInventory(virusGUI.openGUI(1));
        } else {
            // Every other slot is treated as an effect button. Spaces in the item name are turned
            // back into underscores, and a name that resolves to no effect type is rejected with a
            // message.
            String potionName = Utils.getItemName(e.getCurrentItem()).replace(" ", "_");
            if (PotionEffectType.getByName(potionName) == null) {
                Utils.sendSyncMessage(player, "&cPotion Effect was not valid!");
                return;
            }

            PotionEffectType type = PotionEffectType.getByName(potionName);

            // Toggles the effect's membership in the biome's effect list, then reopens the view so
            // the wool colors update.
            if (data.getVirus().contains(type)) {
                data.getVirus().remove(type);
                Utils.sendSyncMessage(player, "&cRemoved the potion effect from this biome");
            } else {
                data.getVirus().add(type);
                Utils.sendSyncMessage(player, "&6Added the potion effect from this biome");
            }
            player.openInventory(gui.openGUI(biome));
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player player = e.getPlayer();
        if (!commands.containsKey(player)) return;
        // Cancelled so the typed value is not broadcast as ordinary chat.
        e.setCancelled(true);
        String command = commands.get(player);
        String message = e.getMessage();

        // Typing "exit" in any mode leaves edit mode and reopens the biome view without changing
        // anything.
        if (message.equalsIgnoreCase("exit")) removePlayer(player);
        else if (command.equalsIgnoreCase("virusChance")) {
            // Only whole numbers from 1 to 100 are accepted. For example, "150" or "abc" gets an
            // error, and the player stays in this mode to try again.
            if (isNotValid(message) || Integer.parseInt(message) < 1 || Integer.parseInt(message) > 100) {
                Utils.sendSyncMessage(player, "&cInvalid Number!!");
                return;
            }
            Virus.virus.get(biomeGUI.get(player)).setChance(Integer.parseInt(message));
            Utils.sendSyncMessage(player, "&6Chance was set to: &b" +Integer.parseInt(message));
            removePlayer(player);
        }
        else if (command.equalsIgnoreCase("virusDuration")) {
            // This only checks that the text parses as an int. No range is enforced here.
            if (isNotValid(message)) {
                Utils.sendSyncMessage(player, "&cInvalid Number!!");
                return;
            }
            Virus.virus.get(biomeGUI.get(player)).setDuration(Integer.parseInt(message));
            Utils.sendSyncMessage(player, "&6Duration was set to: &b" +Integer.parseInt(message));
            removePlayer(player);
        }
        else if (command.equalsIgnoreCase("virusMessage")) {
            // After VIEW the player stays in message mode. ADD and REMOVE switch to sub-modes, and
            // any other text is silently ignored.
            if (message.equalsIgnoreCase("view")) {
                List<String> messages = Virus.virus.get(biomeGUI.get(player)).getMessages();
                if(messages.isEmpty()) {
                    Utils.sendSyncMessage(player, "&cNo messages has been set!");
                    return;
                }
                int count = 0;
                for(String msg : messages) {
                    // Each message is cut to at most 50 characters; a 70-character message, for
                    // example, shows its first 50 characters followed by "...". The IDs count from
                    // 0 and match the index that REMOVE expects.
                    int length = 50;
                    if(msg.length() < length) length = msg.length();
                    Utils.sendSyncMessage(player, "&bID "+count+" &6: "+ msg.substring(0, length)+ "...");
                    count++;
                }
            } else if (message.equalsIgnoreCase("add")) {
                commands.replace(player, "virusMessage-add");
                Utils.sendSyncMessage(player, "&bPlease enter the message");
            } else if (message.equalsIgnoreCase("remove")) {
                commands.replace(player, "virusMessage-remove");
                Utils.sendSyncMessage(player, "&bPlease enter the Message ID");
            }
        }
        else if (command.equalsIgnoreCase("virusMessage-add")) {
            // The whole chat line is stored as a new message, and edit mode then ends.
            Virus.virus.get(biomeGUI.get(player)).addMessage(message);
            Utils.sendSyncMessage(player, "&bMessage has been added!!");
            removePlayer(player);
        }
        else if (command.equalsIgnoreCase("virusMessage-remove")) {
            int id;
            try {
                id = Integer.parseInt(message);
            } catch (NumberFormatException ex) {
                Utils.sendSyncMessage(player, "&cInvalid ID!!");
                return;
            }
            // The id is a zero-based index into the current list. With three messages, for
            // example, only 0 to 2 pass this check.
            if (id < 0 || id >= Virus.virus.get(biomeGUI.get(player)).getMessages().size()) {
                Utils.sendSyncMessage(player, "&cID not found in the message list!!");
                return;
            }
            Virus.virus.get(biomeGUI.get(player)).removeMessage(id);
            removePlayer(player);
        }
    }

    /**
     * The view is rebuilt before the map entries are removed, because building it needs the biome
     * stored for this player.
     */
    private void removePlayer(Player player) {
        BiomeGUI gui = new BiomeGUI();
        Utils.openGUI(player, gui.openGUI(biomeGUI.get(player)));
        commands.remove(player);
        biomeGUI.remove(player);
    }

    /**
     * Returns true when the text is not a parseable int. For example, "12" gives false, while
     * "1.5" and "abc" give true.
     */
    private boolean isNotValid(String number) {
        try {
            Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return true;
        }

        return false;
    }
}
