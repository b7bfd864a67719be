/*
 * Enforces the per-world block blacklist when blocks are placed, and stops fire from igniting or
 * burning blocks when the world's Anti-Firespread setting is on. Each handler fetches its world's
 * FileConfiguration from uBlockCore.configs. Placement also uses the plugin's vault for permission
 * checks and money. It uses the plugin's offenderlist to count offenses per player name before a
 * kick, and the item listener updates the same count.
 */
package me.bravovel.listeners;

import java.util.List;
import java.util.logging.Logger;

import me.bravovel.ublock.uBlockCore;
import me.bravovel.util.ColorUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class uBlockBlockListener implements Listener {
	
	public uBlockCore plugin;
	public final static Logger log = Logger.getLogger("Minecraft");
	
	public uBlockBlockListener(uBlockCore instance) {
		this.plugin = instance;
        // Registers itself with the plugin manager, so callers only need to construct it;
        // uBlockCore.onEnable does this once.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);	
    }
		
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		FileConfiguration config = uBlockCore.configs.get(event.getPlayer().getWorld());
		Player p = event.getPlayer();
		Material placed = event.getBlockPlaced().getType();
		// Players with ublock.admin skip every check, including the penalty and offense counting.
		if (plugin.vault.hasPermission(p, "ublock.admin")) return;
		List<?> blocks = config.getList("Blocked_Blocks");
		if (blocks == null) return;
		for (Object blockName: blocks) {
			Material material;
			try {
				// Entries must match a Material enum name exactly, case included. An unknown name
				// is printed and skipped on every placement but stays in the list.
				material = Material.valueOf((String) blockName);
			} catch (IllegalArgumentException ex) {
				material = null;
			}
			if (material == null) {
				System.out.println("Invalid block type: " + blockName);
				continue;
			}
			if (material != placed) continue;
			// The penalty is charged before the per-block permission check, so a player holding
			// that permission still pays and is then allowed to place.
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
			// The permission node is built from the list entry as written, so it is ublock.
			// followed by the exact config string.
			if (plugin.vault.hasPermission(p, "ublock." + blockName)) continue;
			String Message = (config.getString(material + ".Message", "Missing string in config.yml: " + material + ".Message"));
			String formatted = Message.replace("[PLAYER]", p.getName());
			Bukkit.getServer().broadcastMessage(ColorUtil.formatColor(formatted));
			boolean kickPlayer = config.getBoolean(material + ".Kick_Player", true);
			int kickPlayerChances = config.getInt(material + ".Kick_Chances", 3);
            // While the player's stored count is below Kick_Chances, it is raised by one; once it
            // reaches Kick_Chances, the player is kicked. With the default of 3, counts 0, 1 and 2
            // are raised and a count of 3 kicks. If Kick_Player is false, neither branch runs, but
            // the broadcast above and the cancel below still happen.
            if (kickPlayer == true && plugin.offenderlist.getAmount(p.getName()) < kickPlayerChances) {
            	plugin.offenderlist.incrementByOne(p.getName());
			} else if (kickPlayer == true && plugin.offenderlist.getAmount(p.getName()) >= kickPlayerChances) {
				p.kickPlayer(ColorUtil.formatColor((config.getString(material + ".Kick_Message", "Missing string in config.yml:_ " + material + ".Kick_Message"))));
				String GKM = (config.getString(material + ".Global_Kick_Message", "Missing string in config.yml:_ " + material + ".Global_Kick_Message"));
				String GKM_f = GKM.replace("[PLAYER]", p.getName());
				plugin.getServer().broadcastMessage(ColorUtil.formatColor(GKM_f));	
				// Kick_Reset defaults to true, which clears the count so the player gets the full
				// number of chances again.
				if (config.getBoolean(material + ".Kick_Reset", true)) {
                	plugin.offenderlist.reset(p.getName());
				}
			}
			// The placement is cancelled whether or not a kick happened. The break keeps a
			// duplicate list entry from charging and counting the same placement twice.
			event.setCancelled(true);
			break;
		}
	}
	
	@EventHandler()
	public void onBlockIgnite(BlockIgniteEvent event) {
		FileConfiguration config = uBlockCore.configs.get(event.getBlock().getWorld());
		// Ignition is allowed only where the block below has one of the two type ids checked here.
		// Everywhere else it is cancelled while Anti-Firespread is on, which is the default.
		if ((event.getBlock().getRelative(BlockFace.DOWN).getTypeId() != 49) && (event.getBlock().getRelative(BlockFace.DOWN).getTypeId() != 87)) { 
			if (config.getBoolean("Anti-Firespread", true)) {
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler()
	public void onBlockBurn(BlockBurnEvent event) {
		FileConfiguration config = uBlockCore.configs.get(event.getBlock().getWorld());
		// Every block burn in a world with Anti-Firespread on (default true) is cancelled, with no
		// check of the block below.
		if (config.getBoolean("Anti-Firespread", true)) {
			event.setCancelled(true);
		}
	}
	
}
