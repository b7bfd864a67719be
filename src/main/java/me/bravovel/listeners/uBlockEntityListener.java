/*
 * Cancels explosion priming in any world whose config in uBlockCore.configs has Nerf_TNT set to
 * true.
 */
package me.bravovel.listeners;

import java.util.logging.Logger;

import me.bravovel.ublock.uBlockCore;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ExplosionPrimeEvent;

public class uBlockEntityListener implements Listener {
    public final static Logger log = Logger.getLogger("Minecraft");
    public uBlockEntityListener(uBlockCore plugin) {
        // Registers itself at construction; the plugin reference is not kept.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    
    @EventHandler
    public void onExplosionPrime(ExplosionPrimeEvent event) {
        FileConfiguration config = uBlockCore.configs.get(event.getEntity().getWorld());
        // Nerf_TNT defaults to true, so priming is cancelled unless the world's config sets it to
        // false.
        if (config.getBoolean("Nerf_TNT",true)) {
            event.setCancelled(true);
        }
    }
    
}
