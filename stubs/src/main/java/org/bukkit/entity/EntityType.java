// Stand-in for the Bukkit server API: the kinds of entity that the configs, the example and the
// tests name.
package org.bukkit.entity;

public enum EntityType {
    CREEPER, ZOMBIE, PRIMED_TNT
}
