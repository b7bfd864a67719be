// Stand-in for an economy plug-in behind Vault: a balance in coins for each player.
package host;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.entity.Player;

public class CoinEconomy implements Economy {
    private final Map<String, Double> balances = new HashMap<>();

    public double getBalance(Player player) {
        return balances.getOrDefault(player.getName(), 0.0);
    }

    public void depositPlayer(Player player, double amount) {
        balances.put(player.getName(), getBalance(player) + amount);
    }

    /**
     * Returns nothing here, whereas Vault's withdrawPlayer returns an EconomyResponse.
     */
    @Override
    public void withdrawPlayer(Player player, double amount) {
        depositPlayer(player, -amount);
    }

    @Override
    public String format(double amount) {
        return String.format("%.2f coins", amount);
    }
}
