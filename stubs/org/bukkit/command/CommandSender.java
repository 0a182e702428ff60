// Stand-in for the Bukkit API.
package org.bukkit.command;

public class CommandSender {
    private final String name;
    private boolean op;

    public CommandSender(String name, boolean op) { this.name = name; this.op = op; }
    public String getName() { return name; }
    /**
     * Ops get every permission and others none; Bukkit also applies permission defaults.
     */
    public boolean hasPermission(String permission) { return op; }
    public void setOp(boolean op) { this.op = op; }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
