// Stand-in for Vault's API: the permissions that a permission plug-in offers through the server's services.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public abstract class Permission {
    public abstract boolean has(Player player, String permission);
}
