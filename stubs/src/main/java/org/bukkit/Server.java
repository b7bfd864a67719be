// Stand-in for the Bukkit server API: holds the worlds, loads plug-ins by their plugin.yml and
// keeps what was broadcast.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final List<World> worlds = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    public final List<String> broadcasts = new ArrayList<>();

    public Server(File folder, String... worldNames) {
        this.folder = folder;
        for (String name : worldNames) {
            worlds.add(new World(name));
        }
        // Each new server silently replaces the last, whereas Bukkit's setServer refuses to
        // redefine the singleton.
        Bukkit.server = this;
    }

    /** Creates, sets up and enables each plug-in that a plugin.yml on the classpath names. */
    public List<JavaPlugin> loadPlugins() throws Exception {
        List<JavaPlugin> plugins = new ArrayList<>();
        Enumeration<URL> descriptions = getClass().getClassLoader().getResources("plugin.yml");
        while (descriptions.hasMoreElements()) {
            Map<?, ?> description;
            try (InputStream in = descriptions.nextElement().openStream()) {
                description = new Yaml().load(in);
            }
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
            plugin.init(this, new File(folder, "plugins/" + description.get("name")));
            plugin.onEnable();
            plugins.add(plugin);
        }
        return plugins;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    /**
     * Only prints and records the message and returns nothing, unlike Bukkit's broadcastMessage,
     * which returns the recipient count.
     */
    public void broadcastMessage(String message) {
        System.out.println("[broadcast] " + message);
        broadcasts.add(message);
    }
}
