// Stand-in: no registry here serves Bukkit.
package org.bukkit;

public enum Material { AIR, BOWL, MUSHROOM_SOUP }
