// Stand-in for the game's (Minecraft 1.20.1) Style: a text colour.
package net.minecraft.network.chat;

public class Style {
    private final Integer color;

    Style(Integer color) { this.color = color; }

    public Style m_178520_(int color) { return new Style(color); }
}
