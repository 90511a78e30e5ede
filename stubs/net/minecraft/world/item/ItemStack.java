// Stand-in for the game's (Minecraft 1.20.1) ItemStack: an item; a stack of air is empty.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class ItemStack {
    private final Item item;

    public ItemStack(ItemLike item) { this.item = (Item) item; }

    public Item m_41720_() { return this.item; }

    public boolean m_41619_() { return this.item == Items.AIR; }

    public ItemStack m_41777_() { return new ItemStack(this.item); }
}
