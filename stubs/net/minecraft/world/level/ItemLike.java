// Stand-in for the game's (Minecraft 1.20.1) ItemLike: anything a stack can be made of.
package net.minecraft.world.level;

public interface ItemLike {
}
