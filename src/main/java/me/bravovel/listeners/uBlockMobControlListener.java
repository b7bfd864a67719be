/*
 * Cancels creature spawns for mob types listed under Blocked_Mobs in the world's mobcontrol
 * config, taken from uBlockCore.mobctrls. Each list entry is resolved to an EntityType and skipped
 * if its Block setting is false. It is then matched against the spawning entity, but only for the
 * spawn reasons tested in the loop.
 */
package me.bravovel.listeners;

import java.util.List;
import java.util.logging.Logger;

import me.bravovel.ublock.uBlockCore;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class uBlockMobControlListener implements Listener {
	
	public uBlockCore plugin;
	public final static Logger log = Logger.getLogger("Minecraft");
	
	public uBlockMobControlListener(uBlockCore instance) {
		this.plugin = instance;
        // Registers itself at construction, so uBlockCore only needs to create it.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);	
    }
		
	@EventHandler()
	public void onCreatureSpawn(CreatureSpawnEvent e) {
		FileConfiguration ctrl = uBlockCore.mobctrls.get(e.getEntity().getWorld());
		List<?> mobs = ctrl.getList("Blocked_Mobs");
		if (mobs == null) return;
		for (Object mobName: mobs) {
			EntityType creature;
			try {
				// Names must match an EntityType constant exactly; unknown ones are printed and
				// skipped on every spawn event.
				creature = EntityType.valueOf((String) mobName);
			} catch (IllegalArgumentException ex) {
				creature = null;
			}
			if (creature == null) {
				System.out.println("Invalid item type: " + mobName);
				continue;
			}
			// Block defaults to true, so a listed mob without its own section in the file is
			// blocked.
			boolean Block = ctrl.getBoolean(creature + ".Block", true);	
			if (Block == false) continue;
			// Only these five spawn reasons are blocked; others, such as a spawn egg, let the mob spawn.
			if ((e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.NATURAL) || (e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.SPAWNER) || (e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.CUSTOM) || (e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.EGG) || (e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.LIGHTNING)) {
				if (e.getEntityType() == creature) {
					e.setCancelled(true);
					// Stops at the first match, since the spawn is already cancelled.
					break;
				}
		    }
		}
	}
	
}
