// Stand-in for the game's (Minecraft 1.20.1) InputConstants: only the key type the mod names.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM }
}
