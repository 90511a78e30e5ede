// Stand-in for the game's (Minecraft 1.20.1) Inventory: 36 slots, 0-8 the hotbar, 9-35 the main grid.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];

    public Inventory() { Arrays.fill(this.items, new ItemStack(Items.AIR)); }

    public ItemStack m_8020_(int slot) { return this.items[slot]; }
}
