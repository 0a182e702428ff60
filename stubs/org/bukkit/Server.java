// Stand-in for a Bukkit server, which no registry here serves.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();

    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server();
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) server.commands.put((String) name, new Command());
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.setName((String) yml.get("name"));
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) {
            String[] words = line.split(" ");
            server.thread.submit(() -> { server.console(words); return null; });
        }
        server.thread.submit(plugin::onDisable).get();
        server.thread.shutdownNow();
    }

    void console(String[] words) throws Exception {
        Player player = players.get(words.length > 1 ? words[1] : "");
        CommandSender sender = new CommandSender("CONSOLE", true);
        if (player == null && words[0].matches("op|health|click|show|as")) System.out.println("Unknown player: " + words[1]);
        else switch (words[0]) {
            case "join": players.put(words[1], new Player(words[1])); break;
            case "op": player.setOp(true); break;
            case "health": player.setHealth(Double.parseDouble(words[2])); break;
            case "click":
                PlayerInteractEvent event = new PlayerInteractEvent(player, words[2].toUpperCase() + "_CLICK_AIR");
                for (Listener listener : listeners)
                    for (Method method : listener.getClass().getMethods())
                        if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
                break;
            case "show": System.out.println(player); break;
            case "as": sender = player; words = Arrays.copyOfRange(words, 2, words.length); // falls through
            default:
                Command command = commands.get(words[0]);
                if (command == null) System.out.println("Unknown command: " + words[0]);
                else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public Server getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    public Command getPluginCommand(String name) { return commands.get(name); }
    /**
     * Ignores the plugin and returns no task; tasks share the single thread that runs console
     * lines, at 50 ms per tick.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long ticks) { thread.schedule(task, ticks * 50, TimeUnit.MILLISECONDS); }
}
