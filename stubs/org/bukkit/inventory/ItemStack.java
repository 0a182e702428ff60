// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    /**
     * No amount field: every stack is one item.
     */
    private Material type;

    public ItemStack(Material type) { this.type = type; }
    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public String toString() { return "ItemStack{" + type + " x 1}"; }
}
