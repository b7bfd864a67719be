// Stand-in for the Bukkit server API: a creature spawns, for a reason.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {
    /**
     * Holds only six of Bukkit's spawn reasons.
     */
    public enum SpawnReason {
        NATURAL, SPAWNER, CUSTOM, EGG, LIGHTNING, SPAWNER_EGG
    }

    private final Entity entity;
    private final SpawnReason reason;

    public CreatureSpawnEvent(Entity entity, SpawnReason reason) {
        this.entity = entity;
        this.reason = reason;
    }

    public Entity getEntity() {
        return entity;
    }

    public EntityType getEntityType() {
        return entity.getType();
    }

    public SpawnReason getSpawnReason() {
        return reason;
    }
}
