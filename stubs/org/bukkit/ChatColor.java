// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
    DARK_RED, RED, GOLD, GREEN;

    public String toString() { return "\u00a7" + "4c6a".charAt(ordinal()); }
}
