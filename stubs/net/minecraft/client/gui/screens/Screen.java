// Stand-in for the game's (Minecraft 1.20.1) Screen: holds the widgets, hands clicks to the one
// under the pointer and focuses it, typing and keys to the focused one; Escape closes the screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    public final Component title;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = new Font();
        this.f_96543_ = width;
        this.f_96544_ = height;
        this.widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {}

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        this.widgets.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : this.widgets) widget.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    public void m_280273_(GuiGraphics guiGraphics) {}

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the first widget under the pointer gets the click, and it is focused even if it
        // declines; the game tries each child until one takes the click.
        for (AbstractWidget widget : this.widgets) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                this.widgets.forEach(w -> w.setFocused(w == widget));
                return widget.m_6375_(mouseX, mouseY, button);
            }
        }
        return false;
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }

    public boolean m_5534_(char character, int modifiers) {
        return this.widgets.stream().anyMatch(w -> w.m_93696_() && w.m_5534_(character, modifiers));
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape closes the screen without consulting m_7043_, unlike the game's Screen, which
        // closes only when that returns true.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.f_96541_.m_91152_(null);
            return true;
        }
        return this.widgets.stream().anyMatch(w -> w.m_93696_() && w.m_7933_(keyCode, scanCode, modifiers));
    }

    public boolean m_7043_() { return true; }
}
