// Stand-in for Vault's API: the economy that an economy plug-in offers through the server's services.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
    void withdrawPlayer(Player player, double amount);

    String format(double amount);
}
