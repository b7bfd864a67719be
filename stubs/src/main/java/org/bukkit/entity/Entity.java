// Stand-in for the Bukkit server API: an entity of some type in a world.
package org.bukkit.entity;

import org.bukkit.World;

public class Entity {
    private final World world;
    private final EntityType type;

    public Entity(World world, EntityType type) {
        this.world = world;
        this.type = type;
    }

    public World getWorld() {
        return world;
    }

    public EntityType getType() {
        return type;
    }
}
