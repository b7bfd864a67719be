/*
 * Applies the per-world item blacklist when a player right-clicks a block while holding a listed
 * item. It follows the same penalty, broadcast, offense-count and kick steps as block placement.
 * It reads Blocked_Items and per-material settings from uBlockCore.configs. It shares the plugin's
 * offenderlist with the block listener, so offenses from both add to one count per player name.
 */
package me.bravovel.listeners;

import java.util.List;
import java.util.logging.Logger;

import me.bravovel.ublock.uBlockCore;
import me.bravovel.util.ColorUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class uBlockPlayerListener implements Listener {
	
	public uBlockCore plugin;
	public final static Logger log = Logger.getLogger("Minecraft");
	
	public uBlockPlayerListener(uBlockCore instance) {
		this.plugin = instance;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);	
    }
	
	/**
	 * getItemInHand is deprecated in the Bukkit API; this annotation hides that warning.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		FileConfiguration config = uBlockCore.configs.get(e.getPlayer().getWorld());
		// Only right-clicks on a block are checked; clicks in the air and left-clicks pass through
		// untouched.
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		Player p = e.getPlayer();
		if (plugin.vault.hasPermission(p, "ublock.admin")) return;
		List<?> items = config.getList("Blocked_Items");
		if (items == null) return;
		for (Object itemName: items) {
			Material material;
			try {
				material = Material.valueOf((String) itemName);
			} catch (IllegalArgumentException ex) {
				material = null;
			}
			if (material == null) {
				System.out.println("Invalid item type: " + itemName);
				continue;
			}
			// Compares the type of the item in the player's hand; an entry that does not match
			// moves on to the next list entry.
			if (p.getItemInHand().getType() != material) continue;
			// The penalty is charged before the ublock.<entry> permission check, so a permitted
			// player still pays and is then let through without a cancel.
			if (config.getBoolean(material + ".Penalty", true)) {
				if (plugin.vault.isEconomyHooked()) {
					double penalty = config.getDouble(material + ".Penalty_Price", 0);
					if (penalty > 0) {
						plugin.vault.subtract(p, penalty);
						String Penalty_Msg = (config.getString(material + ".Penalty_Pay_Message", "Missing string in config.yml: " + material + ".Penalty_Pay_Message"));
						String formatted = Penalty_Msg.replace("[PRICE]", plugin.vault.format(penalty));
						p.sendMessage(ColorUtil.formatColor(formatted));
					}
				}
			}
			if (plugin.vault.hasPermission(p, "ublock." + itemName)) continue;
            String Message = (config.getString(material + ".Message", "Missing string in config.yml: " + material + ".Message"));
            String formatted = Message.replace("[PLAYER]", p.getName());
            Bukkit.getServer().broadcastMessage(ColorUtil.formatColor(formatted));
            boolean kickPlayer = config.getBoolean(material + ".Kick_Player", true);
            int kickPlayerChances = config.getInt(material + ".Kick_Chances", 3);
            // Counting works as in the block listener. Below Kick_Chances (default 3), the count
            // rises by one. At or above it, the player is kicked, the global kick message is
            // broadcast, and the count is cleared unless Kick_Reset is false.
            if (kickPlayer == true && plugin.offenderlist.getAmount(p.getName()) < kickPlayerChances) {
            	plugin.offenderlist.incrementByOne(p.getName());
			} else if (kickPlayer == true && plugin.offenderlist.getAmount(p.getName()) >= kickPlayerChances) {
				p.kickPlayer(ColorUtil.formatColor((config.getString(material + ".Kick_Message", "Missing string in config.yml:_ " + material + ".Kick_Message"))));
				String GKM = (config.getString(material + ".Global_Kick_Message", "Missing string in config.yml:_ " + material + ".Global_Kick_Message"));
				String GKM_f = GKM.replace("[PLAYER]", p.getName());
				plugin.getServer().broadcastMessage(ColorUtil.formatColor(GKM_f));	
				if (config.getBoolean(material + ".Kick_Reset", true)) {
                	plugin.offenderlist.reset(p.getName());
				}
			}
	        // Cancelling stops the held item from being used on the clicked block.
	        e.setCancelled(true);
	        break;
		}	
	}
	
}
