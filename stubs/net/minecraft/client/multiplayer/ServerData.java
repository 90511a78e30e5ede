// Stand-in for the game's (Minecraft 1.20.1) ServerData: the server's address as typed.
package net.minecraft.client.multiplayer;

public class ServerData {
    public String f_105363_;

    public ServerData(String address) { this.f_105363_ = address; }
}
