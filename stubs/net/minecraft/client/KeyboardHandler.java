// Stand-in for the game's (Minecraft 1.20.1) KeyboardHandler: keeps and prints the clipboard.
package net.minecraft.client;

public class KeyboardHandler {
    public String clipboard = "";

    public void m_90911_(String text) {
        this.clipboard = text;
        System.out.println("clipboard: " + text);
    }
}
