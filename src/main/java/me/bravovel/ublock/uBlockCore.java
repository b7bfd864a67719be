/*
 * Serves as the plugin entry point and keeps a parsed config.yml and mobcontrol.yml for each
 * world. For each world loaded at enable time, it makes a folder under the data folder and copies
 * the bundled files there on first run. It parses them into the static maps keyed by World. Worlds
 * loaded later get the same treatment through onWorldLoad. After loading configs it creates the
 * Vault hook and the four listeners, which read the static maps and reach vault and offenderlist
 * through their plugin field.
 */
package me.bravovel.ublock;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.logging.Logger;

import me.bravovel.hooks.VaultHook;
import me.bravovel.listeners.uBlockBlockListener;
import me.bravovel.listeners.uBlockEntityListener;
import me.bravovel.listeners.uBlockMobControlListener;
import me.bravovel.listeners.uBlockPlayerListener;
import me.bravovel.util.OffenderList;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * uBlock
 *
 */
public class uBlockCore extends JavaPlugin implements Listener {	
	/**
	 * Holds one config per world, filled in onEnable and for each world loaded later.
	 * Listeners look up the world of each event here.
	 */
	public final static HashMap<World, FileConfiguration> configs = new HashMap<>();
	/**
	 * Per-world settings parsed from mobcontrol.yml, read by the spawn listener under the same
	 * World keys as configs.
	 */
	public final static HashMap<World, FileConfiguration> mobctrls = new HashMap<>();
    public final static Logger log = Logger.getLogger("Minecraft");
    public boolean Lava, Water, Fire, TNT, notify;
    public boolean kickplayer, nerftnt, antifirespread, Bedrock, resetkick, Obsidian, mobs;
    public boolean penalty;
    public Integer kickplayerchances;
    public Integer penaltyprice;
    public String wmessage, lmessage, tntmessage, firemessage, wkickmsg, lkickmsg, tntkickmsg, firekickmsg;
    public String Bedrockmsg, Bedrockkickmsg, msgcolor, globalkickwater, globalkickfire, globalkicktnt, globalkickbedrock, globalkicklava, globalkickcolor, blacklist;
    public String tnttriggeredmsg, tntkickmsg2, tntglobalkickmsg, Obsidianmsg, Obsidiangmsg, Obsidiankick, mobsmsg, mobsgmsg, mobskick;
    /**
     * Created in onEnable; the listeners use it for permission checks and economy calls.
     */
    public VaultHook vault;
    /**
     * Offense counts keyed by player name, shared by the block and item listeners.
     */
    public OffenderList offenderlist = new OffenderList();
    public HashMap<Player, String> sPlayers = new HashMap<>();
    
    @Override
    public void onDisable() {}
    
    /**
     * On first run, copies the bundled resource to output, then parses output as YAML. Returns
     * an empty config on an I/O or YAML error, so that world falls back to the defaults.
     */
    public FileConfiguration loadConfig(String input, File output) {
        try {
        	// file does not exist
        	if (!output.exists()) {
        		// create file
        		output.createNewFile();
            	// The leading slash makes the path relative to the classpath root, so the bundled
            	// file is read from the plugin jar.
            	InputStream is = this.getClass().getResourceAsStream(input);
        		BufferedReader in = new BufferedReader(new InputStreamReader(is));
        		BufferedWriter out = new BufferedWriter(new FileWriter(output));	
        		String line = null;
        		// Copies line by line. newLine writes the platform line separator, so line endings
        		// may differ from the bundled file.
        		while ((line = in.readLine()) != null) {
        			out.write(line);
        			out.newLine();
        		}
        		is.close();
        		in.close();
        		out.close();
            	FileConfiguration fileconfig = new YamlConfiguration();
        		fileconfig.load(output);
        		return fileconfig;
        	} else {
        		FileConfiguration fileconfig = new YamlConfiguration();
        		fileconfig.load(output);
        		return fileconfig;
        	}
        } catch (IOException | InvalidConfigurationException e) {
        	e.printStackTrace();
        }
        // Reached only after a caught exception. The empty config makes every getter return the
        // default given at its call site, and getList returns null, so the list checks in the
        // listeners return early.
        return new YamlConfiguration();
    }

    
    @Override
    public void onEnable() {
   	    
    	// The data folder must exist before the per-world subfolders under it are made.
    	if (!this.getDataFolder().exists()) {
    		this.getDataFolder().mkdirs();
    	}
    
    	// Only worlds already loaded at enable time are handled here; worlds loaded afterwards go
    	// through onWorldLoad.
    	for (World world : Bukkit.getServer().getWorlds()) {
    		File file = new File(getDataFolder().getAbsolutePath() + "/" + world.getName());
    		if (!file.exists()) {
    			file.mkdirs();
    		}
    		configs.put(world, loadConfig("/config.yml", new File(getDataFolder().getAbsolutePath() + "/" + world.getName() + "/config.yml")));
    		mobctrls.put(world, loadConfig("/mobcontrol.yml", new File(getDataFolder().getAbsolutePath() + "/" + world.getName() + "/mobcontrol.yml")));
			System.out.println("[uBlock] has loaded the world: " + world.getName());
       	}
        
       	// Assigned before the listeners are created, so it is set before any handler can run.
       	vault = new VaultHook(this);

        new uBlockBlockListener(this);
        new uBlockEntityListener(this);
        new uBlockMobControlListener(this);
        new uBlockPlayerListener(this);	   
        // Registers this class itself so that onWorldLoad receives WorldLoadEvent.
        getServer().getPluginManager().registerEvents(this, this);
    }
    
    @EventHandler
    public void onWorldLoad(WorldLoadEvent event) {
    	World world = event.getWorld();
    	// Uses the same layout as onEnable, dataFolder/<world>/config.yml and mobcontrol.yml. The
    	// put calls replace any entry already stored for this World.
    	new File(getDataFolder(), world.getName()).mkdirs();
    	configs.put(world, loadConfig("/config.yml", new File(getDataFolder(), world.getName() + "/config.yml")));
    	mobctrls.put(world, loadConfig("/mobcontrol.yml", new File(getDataFolder(), world.getName() + "/mobcontrol.yml")));
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Returning false tells Bukkit the command was not handled, so it sends the command's
        // usage text to the sender.
        return false;    
    }
    
    /**
     * Returns this same plugin instance.
     */
    public uBlockCore getHandler() {
    	return this;
    }//end get Handler
}
