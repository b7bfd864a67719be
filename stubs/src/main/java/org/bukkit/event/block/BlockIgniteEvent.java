// Stand-in for the Bukkit server API: fire is about to start in a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockIgniteEvent extends BlockEvent {
    public BlockIgniteEvent(Block block) {
        super(block);
    }
}
