/*
 * Handles the refill command, which fills inventories with mushroom soup under a per-name cooldown
 * kept as name-to-millisecond entries in Soups.json in the working directory. Each call reparses
 * that file and checks the sender's cooldown. It then either refills the sender, records a stamp
 * and schedules the stamp's removal, or refills a named online player for a permitted sender. An
 * exception thrown in that path, including a missing or unparsable file, reaches the outer catch,
 * which rewrites the file so that a retry can parse it.
 */
package soup;

import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class refill implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Seconds from config.yml, multiplied by 1000 for the millisecond comparison and by 20 for
        // the tick delay below.
        Long timer = JavaPlugin.getProvidingPlugin(getClass()).getConfig().getLong("refillcooldown"); //cooldown in seconds
        try {
            JSONParser parser = new JSONParser();
            JSONObject cooldown = (JSONObject) parser.parse(new FileReader("Soups.json"));


            // The sender is on cooldown only if an entry exists, fewer than timer*1000 ms have
            // passed since it, and the sender lacks the bypass permission.
            if (cooldown.containsKey(sender.getName()) && System.currentTimeMillis() - (long) cooldown.get(sender.getName()) < timer * 1000 && !sender.hasPermission("SoupsPlus.refillnocooldown")) {
                Long timepassed = System.currentTimeMillis() - (long) cooldown.get(sender.getName());
                // With timer 60 and a stamp 45,500 ms old, timeleft is 14,500 ms, and integer
                // division shows it as 14 seconds.
                Long timeleft = timer * 1000 - timepassed;
                sender.sendMessage(ChatColor.RED + "You are still on cooldown for " + timeleft/1000 + " seconds");
            } else {
                if (args.length == 0) {
                    if (sender instanceof Player) {
                        Player player = (Player) sender;
                        ItemStack soups = new ItemStack(Material.MUSHROOM_SOUP);
                        Integer i;
                        // Runs for i = 0 through 36, which makes 37 single-soup addItem calls.
                        for (i = 0; i <= 36; i++) {
                            player.getInventory().addItem(soups);
                        }

                        // Stored under the player's name, which matches the sender.getName()
                        // lookup above.
                        cooldown.put(player.getName(), System.currentTimeMillis());

                        FileOutputStream fos = new FileOutputStream("Soups.json");
                        try {
                            fos.write(cooldown.toJSONString().getBytes());
                            fos.close();
                        } catch (IOException ioe) {
                            System.out.println(ioe.getMessage());
                        }

                        // A delay of 20*timer ticks is timer seconds at 20 ticks per second; the
                        // task then rereads the file and deletes this player's entry.
                        Bukkit.getScheduler().runTaskLater(JavaPlugin.getProvidingPlugin(getClass()),
                                new Runnable() { //function that runs after timeout
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject cooldown = (JSONObject) parser.parse(new FileReader("Soups.json"));
                                            cooldown.remove(player.getName());
                                            FileOutputStream fos = new FileOutputStream("Soups.json");
                                            try {
                                                fos.write(cooldown.toJSONString().getBytes());
                                                fos.close();
                                            } catch (IOException ioe) {
                                                System.out.println(ioe.getMessage());
                                            }

                                        } catch (Exception e) {
                                            System.out.println(e.getMessage());
                                        }
                                    }
                                }, 20 * timer); //how long to wait

                    } else {
                        System.out.println("Console cannot refill");
                    }
                } else {
                    // Needs exactly one argument with an exact online name, plus the refillothers
                    // permission; any failed condition, including the permission, gives the
                    // not-online message, and this branch records no stamp.
                    if (args.length == 1 && Bukkit.getOnlinePlayers().contains(Bukkit.getPlayerExact(args[0])) && sender.hasPermission("SoupsPlus.refillothers")) {
                        Player newtarget = Bukkit.getPlayerExact(args[0]);
                        ItemStack soups2 = new ItemStack(Material.MUSHROOM_SOUP);
                        int i2;
                        for (i2 = 0; i2 <= 36; i2++) {
                            newtarget.getInventory().addItem(soups2);
                        }
                        sender.sendMessage("Refilled " + args[0]);
                    } else {
                        sender.sendMessage(ChatColor.DARK_RED + "Player is not online!");
                    }
                }
            }

        } catch (Exception e) {
            // The appended digits 1, 2 and 3 show which catch block printed the message.
            System.out.println(e.getMessage() + 1);

            try {
                // Overwrites Soups.json with a one-key object, which discards any existing stamps;
                // this call refills nothing.
                FileOutputStream fos = new FileOutputStream("Soups.json");
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("placeholder,", true);
                    fos.write(obj.toJSONString().getBytes());
                    fos.close();
                    System.out.println("Creating soups.json");
                    sender.sendMessage(ChatColor.GREEN + "/refill has never been used before, generating the cooldown file. Retry the command!");
                } catch (IOException ioe) {
                    System.out.println(ioe.getMessage() + 2);
                }
            } catch (Exception e3) {
                System.out.println(e3.getMessage() + 3);
            }
        }


        return true;
    }
}
