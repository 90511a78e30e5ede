// Stand-in for the game's (Minecraft 1.20.1) Font: nothing is rendered, so it holds nothing.
package net.minecraft.client.gui;

public class Font {
}
