// Stand-in for the game's (Minecraft 1.20.1) client: its game directory, player, open screen and
// the world or server it is in. The GUI is 427 x 240, as a 854 x 480 window at scale 2.
package net.minecraft.client;

import java.io.File;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;

public class Minecraft {
    private static Minecraft instance;
    public final File f_91069_;
    public final KeyboardHandler f_91068_ = new KeyboardHandler();
    public final LocalPlayer f_91074_ = new LocalPlayer();
    public Screen f_91080_;
    /** Stand-in: set by the stand-in client as it joins a world or a server. */
    public IntegratedServer singleplayerServer;
    public ServerData currentServer;

    public Minecraft(File gameDirectory) {
        this.f_91069_ = gameDirectory;
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }

    public IntegratedServer m_91092_() { return this.singleplayerServer; }

    public ServerData m_91089_() { return this.currentServer; }

    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 427, 240);
    }
}
