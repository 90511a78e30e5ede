// Stand-in for the game's (Minecraft 1.20.1) Items: air, paper, and the items the stand-in client
// registers for the player's inventory.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("air"));
    public static final Item f_42516_ = register("paper");

    public static Item register(String id) { return BuiltInRegistries.f_257033_.register(new ResourceLocation(id), Item::new); }
}
