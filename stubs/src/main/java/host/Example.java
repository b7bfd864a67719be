// The example: plays the Minecraft server's part on the stand-in Bukkit API. It starts a server
// with two worlds, loads each plug-in by its plugin.yml and delivers one event to each handler.
package host;

import java.io.File;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Example {
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("target/example-server"), "world", "world_nether");
        CoinEconomy economy = new CoinEconomy();
        server.getServicesManager().register(Economy.class, economy);
        server.loadPlugins();

        World world = server.getWorlds().get(0);
        // No nodes are granted; this stub's hasPermission checks only that list, where Bukkit also
        // applies permission defaults.
        Player steve = new Player("Steve", world, new ItemStack(Material.LAVA_BUCKET));
        economy.depositPlayer(steve, 100);
        Block tnt = world.getBlockAt(5, 64, 0);
        tnt.setType(Material.TNT);
        world.getBlockAt(0, 64, 0).setType(Material.DIRT);

        show(server, "Steve places TNT", new BlockPlaceEvent(tnt, steve));
        System.out.println("Steve's balance: " + economy.format(economy.getBalance(steve)));
        show(server, "Steve right-clicks a block with a lava bucket", new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK));
        show(server, "Fire ignites over dirt", new BlockIgniteEvent(world.getBlockAt(0, 65, 0)));
        show(server, "A block burns", new BlockBurnEvent(tnt));
        show(server, "TNT primes", new ExplosionPrimeEvent(new Entity(world, EntityType.PRIMED_TNT)));
        show(server, "A creeper spawns naturally", new CreatureSpawnEvent(new Entity(world, EntityType.CREEPER), CreatureSpawnEvent.SpawnReason.NATURAL));
    }

    private static void show(Server server, String what, Event event) {
        server.getPluginManager().callEvent(event);
        // isCancelled sits on this stub's base Event; in Bukkit it comes only with Cancellable.
        System.out.println(what + ": " + (event.isCancelled() ? "cancelled" : "let through"));
    }
}
