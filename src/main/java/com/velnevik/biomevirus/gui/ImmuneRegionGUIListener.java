/*
 * Drives immune field editing from the menu. Clicking add or remove puts the player into a mode.
 * The next two block breaks then pick two corner chunks, and every chunk in the rectangle between
 * them is added to or removed from the Virus instance's immune fields. The mode and the first
 * corner are kept in two per-player maps, and removePlayer clears both and reopens the menu.
 * Clear-all acts directly on the click.
 */
package com.velnevik.biomevirus.gui;

import com.velnevik.biomevirus.BiomeVirus;
import com.velnevik.biomevirus.utils.StringPath;
import com.velnevik.biomevirus.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Chunk;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ImmuneRegionGUIListener implements Listener {

    /**
     * Holds BVRegion-Add or BVRegion-Remove while a player is selecting chunks.
     */
    private final ConcurrentHashMap<Player, String> commands = new ConcurrentHashMap<>();
    /**
     * The first corner chunk. Its presence tells updateField that the next break picks the second
     * corner.
     */
    private final ConcurrentHashMap<Player, Chunk> chunk = new ConcurrentHashMap<>();

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        String title = e.getView().getTitle();
        if (!title.equalsIgnoreCase(Utils.color(StringPath.VIRUS_IMMUNE_REGION_NAME))) return;
        if (e.getClickedInventory() == null) return;
        if (e.getCurrentItem() == null) return;
        e.setCancelled(true);
        if (e.getClickedInventory() != e.getView().getTopInventory()) return;
        Player player = (Player) e.getWhoClicked();
        // A player who is still selecting cannot start another action until they type exit.
        if (commands.containsKey(player)) {
            Utils.sendSyncMessage(player, "&cYou are still in EDIT MODE!! Type &bEXIT &c to exit the edit mode");
            return;
        }

        switch (e.getSlot()) {
            case 2:
                commands.put(player, "BVRegion-Add");
                player.closeInventory();
                Utils.sendSyncMessage(player, "&bSelect the first chunk by breaking a block");
                break;
            case 4:
                commands.put(player, "BVRegion-Remove");
                player.closeInventory();
                Utils.sendSyncMessage(player, "&bSelect the first chunk by breaking a block");
                break;
            case 6:
                List<Chunk> chunks = BiomeVirus.getInstance().getVirus().getImmuneFields();
                if (chunks.isEmpty()) {
                    Utils.sendSyncMessage(player, "&cNo Immune Region has found!");
                    return;
                }
                int count = 0;
                // The immune key is removed from each chunk's persistent data container as well as
                // from the in-memory list, and the count reports how many chunks were cleared.
                for (Chunk chunk : chunks) {
                    Utils.getChunkPDC(chunk).remove(StringPath.IMMUNE_REGION_FIELD_KEY);
                    count++;
                }
                BiomeVirus.getInstance().getVirus().getImmuneFields().clear();
                Utils.sendSyncMessage(player, "&b" + count + " &bfields has been removed!");
                removePlayer(player);
                break;
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player player = e.getPlayer();
        if (!commands.containsKey(player)) return;
        e.setCancelled(true);
        // While a player is in a mode, any other chat is cancelled and otherwise ignored.
        if (e.getMessage().equalsIgnoreCase("exit")) {
            removePlayer(player);
            Utils.sendSyncMessage(player, "&2You are no long in EDIT MODE");
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        Player player = e.getPlayer();
        if (!commands.containsKey(player)) return;
        String cmd = commands.get(player);

        Block block = e.getBlock();
        // The break is cancelled, so selecting a chunk does not destroy the block.
        e.setCancelled(true);

        if (cmd.equalsIgnoreCase("BVRegion-Add")) {
            List<Chunk> chunkList = updateField(player, block.getChunk());
            // A null result means this break picked the first corner, and the player stays in the
            // mode for the second.
            if(chunkList == null) return;

            for (Chunk chunk : chunkList) {
                BiomeVirus.getInstance().getVirus().addImmuneField(chunk);
            }
            removePlayer(player);
        } else if (cmd.equalsIgnoreCase("BVRegion-Remove")) {
            List<Chunk> chunkList = updateField(player, block.getChunk());
            if(chunkList == null) return;

            for (Chunk chunk : chunkList) {
                BiomeVirus.getInstance().getVirus().removeImmuneField(chunk);
            }
            removePlayer(player);
        }
    }

    /**
     * On the first call it stores the corner and returns null. On the second call it returns the
     * whole rectangle, and removePlayer later drops the stored corner.
     */
    private List<Chunk> updateField(Player player, Chunk chunk) {
        if (!this.chunk.containsKey(player)) {
            this.chunk.put(player, chunk);
            Utils.sendSyncMessage(player, "&bFirst Chunk has been selected! Please select the second chunk!");
            return null;
        }

        List<Chunk> chunks = getMultipleField(this.chunk.get(player), chunk);
        Utils.sendSyncMessage(player, "&b"+chunks.size()+" &6Chunks has been updated");
        return chunks;
    }

    /**
     * Returns an inclusive rectangle of chunk coordinates in the first chunk's world. For example,
     * corners (2,5) and (0,6) give x from 0 to 2 and z from 5 to 6, which is six chunks.
     */
    private List<Chunk> getMultipleField(Chunk first, Chunk second) {
        int firstX = first.getX();
        int firstZ = first.getZ();

        int secondX = second.getX();
        int secondZ = second.getZ();

        int maxX = Math.max(firstX, secondX);
        int minX = Math.min(firstX, secondX);
        int maxZ = Math.max(firstZ, secondZ);
        int minZ = Math.min(firstZ, secondZ);

        List<Chunk> chunks = new ArrayList<>();
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                chunks.add(first.getWorld().getChunkAt(x, z));
            }
        }
        return chunks;
    }

    private void removePlayer(Player player) {
        chunk.remove(player);
        commands.remove(player);
        ImmuneRegionGUI gui = new ImmuneRegionGUI();
        Utils.openGUI(player, gui.openGUI());
    }

}
