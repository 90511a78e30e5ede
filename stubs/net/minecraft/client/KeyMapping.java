// Stand-in for the game's (Minecraft 1.20.1) KeyMapping: a key code and the presses not yet taken.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    public final int key;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.key = keyCode;
    }

    /** Stand-in: the game's key handler calls this for a press of the bound key in game. */
    public void click() { this.clickCount++; }

    public boolean m_90859_() {
        if (this.clickCount == 0) return false;
        this.clickCount--;
        return true;
    }
}
