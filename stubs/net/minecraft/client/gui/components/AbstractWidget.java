// Stand-in for the game's (Minecraft 1.20.1) AbstractWidget: bounds, focus, and the line of text
// that stands for it on screen.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x, y, width, height;
    protected final Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** Stand-in: what the screen's text shows of this widget, such as a button's label. */
    protected abstract String describe();

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.lines.add(describe() + " " + this.width + "x" + this.height + " at " + this.x + "," + this.y + (this.focused ? " focused" : ""));
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    public boolean m_93696_() { return this.focused; }

    public void setFocused(boolean focused) { this.focused = focused; }

    public boolean m_6375_(double mouseX, double mouseY, int button) { return true; }

    public boolean m_5534_(char character, int modifiers) { return false; }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }
}
