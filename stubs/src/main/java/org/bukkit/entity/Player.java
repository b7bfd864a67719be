// Stand-in for the Bukkit server API: a player with a name, a world, an item in hand and the
// permission nodes granted to it; keeps the messages it got and why it was kicked.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Player {
    private final String name;
    private final World world;
    private final ItemStack itemInHand;
    private final List<String> permissions;
    public final List<String> messages = new ArrayList<>();
    public String kickMessage;

    public Player(String name, World world, ItemStack itemInHand, String... permissions) {
        this.name = name;
        this.world = world;
        this.itemInHand = itemInHand;
        this.permissions = Arrays.asList(permissions);
    }

    public String getName() {
        return name;
    }

    public World getWorld() {
        return world;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
        messages.add(message);
    }

    public void kickPlayer(String message) {
        System.out.println("[kicked " + name + "] " + message);
        kickMessage = message;
    }
}
