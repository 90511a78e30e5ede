// Stand-in for the game's (Minecraft 1.20.1) Item: its id is kept by the item registry.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
}
