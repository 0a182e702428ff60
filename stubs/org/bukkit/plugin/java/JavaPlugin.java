// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private static JavaPlugin loaded;
    private String name;
    private Map<String, Object> values;

    public JavaPlugin() { loaded = this; }
    public static JavaPlugin getProvidingPlugin(Class<?> type) { return loaded; }
    public void setName(String name) { this.name = name; }
    public void onEnable() {}
    public void onDisable() {}
    public Server getServer() { return Bukkit.getServer(); }
    public Command getCommand(String name) { return getServer().getPluginCommand(name); }
    private File file() { return new File("plugins/" + name, "config.yml"); }

    public void saveDefaultConfig() {
        file().getParentFile().mkdirs();
        if (!file().exists()) try { Files.copy(getClass().getResourceAsStream("/config.yml"), file().toPath()); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }

    // The plugin is its own config: plugins/<name>/config.yml, else the bundled one.
    public JavaPlugin getConfig() {
        // Rereads the file on every call, where Bukkit caches the config until reloadConfig.
        try (InputStream in = file().exists() ? new FileInputStream(file()) : getClass().getResourceAsStream("/config.yml")) {
            values = new Yaml().load(in);
            return this;
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public JavaPlugin options() { return this; }
    public boolean copyDefaults() { return false; }
    /**
     * A missing key throws NullPointerException here, where Bukkit returns 0.
     */
    public long getLong(String path) { return ((Number) values.get(path)).longValue(); }
}
