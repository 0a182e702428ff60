/*
 * Plugin entry point: logs start and stop, and registers the soup listener and the refill command
 * executor.
 */
package soup;

import org.bukkit.plugin.java.JavaPlugin;

public final class main extends JavaPlugin {
    String version = "1.0";

    public void onEnable() {
        System.out.println("Soups+ version " + version + " loaded!");

        getServer().getPluginManager().registerEvents(new soup(), this);
        getCommand("refill").setExecutor(new refill());
        getConfig().options().copyDefaults();
        // Writes the bundled config if it is absent; refill reads its refillcooldown value.
        saveDefaultConfig();
    }

    public void onDisable(){
        System.out.println("Soups+ shutting down!");
    }
}
