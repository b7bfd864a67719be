package me.bravovel.hooks;

import me.bravovel.ublock.uBlockCore;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.entity.Player;

/**
 * Reaches Vault's economy and permissions through the server's services. Either is null when
 * nothing provides it, or when Vault itself is not installed.
 */
public class VaultHook {
	private Economy economy;
	private Permission permission;

	public VaultHook(uBlockCore plugin) {
		try {
			economy = plugin.getServer().getServicesManager().load(Economy.class);
			permission = plugin.getServer().getServicesManager().load(Permission.class);
		} catch (NoClassDefFoundError noVault) {
			uBlockCore.log.info("[uBlock] Vault not found: no penalties, Bukkit permissions only.");
		}
	}

	public boolean hasPermission(Player p, String node) {
		return permission != null ? permission.has(p, node) : p.hasPermission(node);
	}

	public boolean isEconomyHooked() {
		return economy != null;
	}

	public void subtract(Player p, double amount) {
		economy.withdrawPlayer(p, amount);
	}

	public String format(double amount) {
		return economy.format(amount);
	}
}
