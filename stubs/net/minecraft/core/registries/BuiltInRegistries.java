// Stand-in for the game's (Minecraft 1.20.1) BuiltInRegistries: the item registry, air by default.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final DefaultedRegistry<Item> f_257033_ = new DefaultedRegistry<>("air", new Item());
}
