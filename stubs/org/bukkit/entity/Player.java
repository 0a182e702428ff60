// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

// Also the inventory: 36 slots, slot 0 in the main hand.
public class Player extends CommandSender {
    private final ItemStack[] slots = new ItemStack[36];
    private double health = 20.0;
    private int food = 20;

    public Player(String name) { super(name, false); }
    public Player getInventory() { return this; }
    public double getHealth() { return health; }
    public void setHealth(double health) { this.health = health; }
    public void setFoodLevel(int food) { this.food = food; }
    public ItemStack getItemInMainHand() { return slots[0] != null ? slots[0] : new ItemStack(Material.AIR); }

    public void addItem(ItemStack item) {
        // Copies only the type into the first empty slot and never stacks; Bukkit stacks amounts
        // and returns what didn't fit.
        for (int i = 0; i < slots.length; i++) if (slots[i] == null) { slots[i] = new ItemStack(item.getType()); return; }
    }

    public String toString() {
        String text = getName() + " health " + health + " food " + food;
        for (ItemStack item : slots) if (item != null) text += " " + item;
        return text;
    }
}
