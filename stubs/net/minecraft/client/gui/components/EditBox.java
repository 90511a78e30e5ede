// Stand-in for the game's (Minecraft 1.20.1) EditBox: a one-line text field that takes typing (the
// screen hands it only to the focused box) while it is editable, up to its max length; Backspace
// removes the last character.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private boolean editable = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    @Override
    protected String describe() { return "editbox \"" + this.value + "\""; }

    public void m_94199_(int maxLength) { this.maxLength = maxLength; }

    public void m_94144_(String value) { this.value = value.length() > this.maxLength ? value.substring(0, this.maxLength) : value; }

    public String m_94155_() { return this.value; }

    /** Only how the box is drawn, so nothing here. */
    public void m_94182_(boolean bordered) {}

    public void m_94186_(boolean editable) { this.editable = editable; }

    @Override
    public boolean m_5534_(char character, int modifiers) {
        if (!this.editable || this.value.length() >= this.maxLength) return false;
        this.value += character;
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode != GLFW.GLFW_KEY_BACKSPACE || !this.editable || this.value.isEmpty()) return false;
        this.value = this.value.substring(0, this.value.length() - 1);
        return true;
    }
}
