/*
 * Runs the uBlock plug-in end to end against a server with the worlds world and world_nether, kept
 * in a fresh temporary folder. A test may first write one config file for world_nether, then calls
 * enable, which loads the plug-in. It then fires events through the plugin manager and checks
 * whether each event ends cancelled. The helpers place, ignite and spawn set up the block or
 * entity that an event reads, and return that event's cancelled flag. Services such as an economy
 * or a permission provider are always registered before enable is called.
 */
package me.bravovel.ublock;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import host.CoinEconomy;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** Runs uBlock as the stand-in server loads it, with the worlds world and world_nether. */
public class uBlockTest {
	/**
	 * JUnit gives each test a new folder, so config files written or copied by one test are never
	 * seen by the next.
	 */
	@Rule public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private uBlockCore plugin;
	private World world, nether;

	@Before
	public void createServer() {
		// Building the server also makes it the one that Bukkit.getServer returns, and its worlds
		// keep the order of the names, so index 0 is world and index 1 is world_nether.
		server = new Server(folder.getRoot(), "world", "world_nether");
		world = server.getWorlds().get(0);
		nether = server.getWorlds().get(1);
	}

	/** Writes world_nether's config.yml or mobcontrol.yml, if given, and enables the plug-in. */
	private void enable(String... netherFile) throws Exception {
		// The arguments are read as a pair: the file name first, then its whole contents; with no
		// arguments only the plug-in's own defaults are used.
		if (netherFile.length > 0) {
			File file = new File(folder.getRoot(), "plugins/uBlock/world_nether/" + netherFile[0]);
			// The folder is created before the plug-in starts, so the plug-in meets an existing
			// file; the first test checks that such a file is left as written.
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), netherFile[1].getBytes("UTF-8"));
		}
		// Takes the first plug-in whose plugin.yml is on the classpath, and casts it, so that
		// plug-in has to be uBlock.
		plugin = (uBlockCore) server.loadPlugins().get(0);
	}

	/**
	 * Dispatch is synchronous, so the flag read right after it reflects every handler that took
	 * the event.
	 */
	private boolean cancelled(Event event) {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	private boolean place(Player p, Material type) {
		// A BlockPlaceEvent carries only the block, so the material is set on the block before the
		// event is built.
		p.getWorld().getBlockAt(9, 9, 9).setType(type);
		return cancelled(new BlockPlaceEvent(p.getWorld().getBlockAt(9, 9, 9), p));
	}

	/**
	 * The material under test goes at 0,0,0, directly below the igniting block at 0,1,0.
	 */
	private boolean ignite(World w, Material below) {
		w.getBlockAt(0, 0, 0).setType(below);
		return cancelled(new BlockIgniteEvent(w.getBlockAt(0, 1, 0)));
	}

	private boolean spawn(World w, EntityType type, SpawnReason reason) {
		return cancelled(new CreatureSpawnEvent(new Entity(w, type), reason));
	}

	/**
	 * Nodes given here answer Player.hasPermission, which VaultHook consults only when no Vault
	 * permission provider is registered.
	 */
	private Player player(String name, String... permissions) {
		return new Player(name, world, new ItemStack(Material.LAVA_BUCKET), permissions);
	}

	@Test
	public void startCopiesDefaultsPerWorldAndKeepsAnExistingConfig() throws Exception {
		// Only world_nether gets this file, so world receives byte-for-byte copies of the bundled
		// defaults, and primed TNT is cancelled in world but not in world_nether.
		enable("config.yml", "Nerf_TNT: false\n");
		for (String name : new String[] {"config.yml", "mobcontrol.yml"}) {
			assertArrayEquals(name, Files.readAllBytes(Paths.get(getClass().getResource("/" + name).toURI())),
					Files.readAllBytes(new File(plugin.getDataFolder(), "world/" + name).toPath()));
		}
		assertEquals("Nerf_TNT: false\n", new String(Files.readAllBytes(new File(plugin.getDataFolder(), "world_nether/config.yml").toPath()), "UTF-8"));
		assertTrue(cancelled(new ExplosionPrimeEvent(new Entity(world, EntityType.PRIMED_TNT))));
		assertFalse(cancelled(new ExplosionPrimeEvent(new Entity(nether, EntityType.PRIMED_TNT))));
		// A world that loads after enable still gets its own mobcontrol.yml, and TNT placement is
		// refused there, for a player holding nothing.
		World end = new World("world_the_end");
		server.getPluginManager().callEvent(new WorldLoadEvent(end));
		assertTrue(new File(plugin.getDataFolder(), "world_the_end/mobcontrol.yml").exists());
		assertTrue(place(new Player("Alex", end, null), Material.TNT));
	}

	@Test
	public void aConfigThatFailsToLoadLeavesTheDefaults() throws Exception {
		// This text is not valid YAML, so the config's load throws InvalidConfigurationException.
		// Afterwards, priming TNT in world_nether is still cancelled, while placing TNT there goes
		// through.
		enable("config.yml", "Nerf_TNT: [\n");
		assertTrue(cancelled(new ExplosionPrimeEvent(new Entity(nether, EntityType.PRIMED_TNT))));
		assertFalse(place(new Player("Alex", nether, null), Material.TNT));
	}

	@Test
	public void fireSpreadIsStoppedUnlessOverNetherrackOrObsidianOrSwitchedOff() throws Exception {
		// Anti-Firespread is switched off only in world_nether. In world, fire over dirt and
		// burning are cancelled, while fire over netherrack or obsidian is not; in world_nether,
		// nothing is cancelled.
		enable("config.yml", "Anti-Firespread: false\n");
		assertTrue(ignite(world, Material.DIRT));
		assertFalse(ignite(world, Material.NETHERRACK));
		assertFalse(ignite(world, Material.OBSIDIAN));
		assertTrue(cancelled(new BlockBurnEvent(world.getBlockAt(0, 0, 0))));
		assertFalse(ignite(nether, Material.DIRT));
		assertFalse(cancelled(new BlockBurnEvent(nether.getBlockAt(0, 0, 0))));
	}

	@Test
	public void listedMobsDoNotSpawn() throws Exception {
		// NOT_A_MOB names no entity type and must not stop enabling. CREEPER is listed, yet its
		// own Block: false lets it spawn in world_nether, while ZOMBIE is blocked there. World, on
		// its defaults, blocks creepers but not zombies.
		enable("mobcontrol.yml", "Blocked_Mobs: [NOT_A_MOB, ZOMBIE, CREEPER]\nCREEPER:\n  Block: false\n");
		assertTrue(spawn(world, EntityType.CREEPER, SpawnReason.NATURAL));
		assertFalse(spawn(world, EntityType.ZOMBIE, SpawnReason.NATURAL));
		assertTrue(spawn(nether, EntityType.ZOMBIE, SpawnReason.NATURAL));
		assertFalse(spawn(nether, EntityType.CREEPER, SpawnReason.NATURAL));
	}

	@Test
	public void onlyTheFiveNamedSpawnReasonsAreBlocked() throws Exception {
		enable();
		// With the default config each of these five reasons cancels a creeper spawn, and
		// SPAWNER_EGG, the one other reason in the enum, does not.
		for (SpawnReason reason : new SpawnReason[] {SpawnReason.NATURAL, SpawnReason.SPAWNER, SpawnReason.CUSTOM, SpawnReason.EGG, SpawnReason.LIGHTNING}) {
			assertTrue(reason.name(), spawn(world, EntityType.CREEPER, reason));
		}
		assertFalse(spawn(world, EntityType.CREEPER, SpawnReason.SPAWNER_EGG));
	}

	@Test
	public void listedBlocksAreRefusedAndWithoutEconomyNothingIsCharged() throws Exception {
		// NOT_A_BLOCK names no material and is skipped. TNT is still refused in world under its
		// default config, and the broadcast is made. With no economy registered, the player gets
		// no message at all.
		enable("config.yml", "Blocked_Blocks: [NOT_A_BLOCK, OBSIDIAN]\n");
		Player steve = player("Steve");
		assertTrue(place(steve, Material.TNT));
		assertEquals(ChatColor.RED + "Steve tried to place TNT!", server.broadcasts.get(0));
		assertTrue(steve.messages.isEmpty());
		assertFalse(place(steve, Material.STONE));
		// Obsidian is refused only in world_nether, whose list names it.
		assertTrue(place(new Player("Alex", nether, null), Material.OBSIDIAN));
	}

	@Test
	public void theOffenceAfterKickChancesKicksAndResetsTheCount() throws Exception {
		enable();
		Player steve = player("Steve");
		// The first three offences raise the count to 1, 2 and 3 without a kick; the fourth kicks,
		// broadcasts the kick and resets the count to 0.
		for (int i = 1; i <= 3; i++) {
			place(steve, Material.TNT);
			assertEquals(i, plugin.offenderlist.getAmount("Steve"));
		}
		assertNull(steve.kickMessage);
		assertTrue(place(steve, Material.TNT));
		assertEquals(ChatColor.RED + "You were kicked for trying to place TNT.", steve.kickMessage);
		assertTrue(server.broadcasts.contains(ChatColor.RED + "Steve was kicked for trying to place TNT."));
		assertEquals(0, plugin.offenderlist.getAmount("Steve"));
	}

	@Test
	public void listedItemsAreRefusedOnRightClickOfABlockAndCountWithBlocks() throws Exception {
		enable();
		Player steve = player("Steve");
		// Only a right click on a block with the lava bucket is cancelled. That offence and a
		// later TNT placement give a count of 2, so items and blocks share one count per player.
		assertFalse(cancelled(new PlayerInteractEvent(steve, Action.LEFT_CLICK_BLOCK)));
		assertFalse(cancelled(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR)));
		assertTrue(cancelled(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK)));
		assertEquals(ChatColor.RED + "Steve tried to use a lava bucket!", server.broadcasts.get(0));
		place(steve, Material.TNT);
		assertEquals(2, plugin.offenderlist.getAmount("Steve"));
	}

	@Test
	public void penaltiesAreChargedUnlessAdminAndABlockBypassStillPays() throws Exception {
		// Balances start at 0, so a charge of 10 shows as -10. Alex holds ublock.TNT and may place
		// TNT, yet is still charged 10; Admin, with ublock.admin, is neither refused nor charged.
		CoinEconomy economy = new CoinEconomy();
		server.getServicesManager().register(Economy.class, economy);
		enable();
		Player steve = player("Steve"), alex = player("Alex", "ublock.TNT"), admin = player("Admin", "ublock.admin");
		assertTrue(place(steve, Material.TNT));
		assertEquals(-10, economy.getBalance(steve), 0);
		assertEquals(ChatColor.YELLOW + "You paid " + economy.format(10) + " for trying to place TNT.", steve.messages.get(0));
		assertFalse(place(alex, Material.TNT));
		assertEquals(-10, economy.getBalance(alex), 0);
		assertFalse(place(admin, Material.TNT));
		assertEquals(0, economy.getBalance(admin), 0);
	}

	@Test
	public void aVaultPermissionProviderGrantsNodes() throws Exception {
		// The provider grants only ublock.TNT, and Steve holds no Bukkit nodes, so his allowed
		// placement shows that the Vault provider is asked instead of the player.
		server.getServicesManager().register(Permission.class, new Permission() {
			@Override
			public boolean has(Player player, String permission) {
				return permission.equals("ublock.TNT");
			}
		});
		enable();
		assertFalse(place(player("Steve"), Material.TNT));
	}
}
