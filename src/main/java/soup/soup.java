/*
 * Lets a right click with one held mushroom soup heal the player, turn the soup into a bowl and
 * set food to 19, refusing at full health.
 */
package soup;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class soup implements Listener {
    @EventHandler

    public void onEat(PlayerInteractEvent x) {
        Player player = x.getPlayer();
        // The string match succeeds only for a stack of exactly one soup; "RIGHT" covers both the
        // air and the block right-click actions.
        if (x.getPlayer().getInventory().getItemInMainHand().toString().equals("ItemStack{MUSHROOM_SOUP x 1}") && x.getAction().toString().contains("RIGHT")) { //checks if mushroom soup and right click
                if (x.getPlayer().getHealth() < 20.0) {
                    // Above 13, adding 7 would pass 20, so health is set to 20: 15 becomes 20
                    // here, while 13 reaches 20 through the else branch.
                    if (x.getPlayer().getHealth() > 13.0) {
                        x.getPlayer().setHealth(20.0); //fully healing player
                        player.getInventory().getItemInMainHand().setType(Material.BOWL);
                        player.setFoodLevel(19);
                    }
                    else {
                        player.getInventory().getItemInMainHand().setType(Material.BOWL);
                        x.getPlayer().setHealth(x.getPlayer().getHealth() + 7);
                        player.setFoodLevel(19);
                    }
                }
                else {
                    x.getPlayer().sendMessage(ChatColor.GOLD + "You cannot use soup at full health!");
                }
            }
        }
    }
