// Stand-in for the game's (Minecraft 1.20.1) GuiGraphics: nothing is rendered; each string, item
// icon, outline and widget is written as a line of text with its position, and what falls outside
// an enabled scissor area is left out. Fills, lines, colours and textures draw nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();
    private int[] scissor;

    private void draw(String what, int x, int y) {
        if (this.scissor == null || (x >= this.scissor[0] && x < this.scissor[2] && y >= this.scissor[1] && y < this.scissor[3])) {
            this.lines.add(what + " at " + x + "," + y);
        }
    }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { draw("\"" + text + "\"", x, y); }

    public void m_280488_(Font font, String text, int x, int y, int color) { draw("\"" + text + "\"", x, y); }

    public void m_280137_(Font font, String text, int x, int y, int color) { draw("\"" + text + "\" centred", x, y); }

    public void m_280653_(Font font, Component text, int x, int y, int color) { m_280137_(font, text.getString(), x, y, color); }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) draw("item " + BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()), x, y);
    }

    public void m_280637_(int x, int y, int width, int height, int color) { draw("outline " + width + "x" + height, x, y); }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}

    public void m_280656_(int x1, int x2, int y, int color) {}

    public void m_280588_(int x1, int y1, int x2, int y2) { this.scissor = new int[] {x1, y1, x2, y2}; }

    public void m_280618_() { this.scissor = null; }

    public void m_280246_(float red, float green, float blue, float alpha) {}

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}
}
