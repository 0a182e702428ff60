// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEvent {
    private final Player player;
    private final String action;

    public PlayerInteractEvent(Player player, String action) { this.player = player; this.action = action; }
    public Player getPlayer() { return player; }
    /**
     * A string such as RIGHT_CLICK_AIR, not Bukkit's Action enum.
     */
    public String getAction() { return action; }
}
