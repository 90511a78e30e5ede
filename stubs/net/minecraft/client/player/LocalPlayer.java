// Stand-in for the game's (Minecraft 1.20.1) LocalPlayer: an inventory, and the sounds it plays.
package net.minecraft.client.player;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;

public class LocalPlayer {
    private final Inventory inventory = new Inventory();
    public SoundEvent lastSound;

    public Inventory m_150109_() { return this.inventory; }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        this.lastSound = sound;
        System.out.println("sound: " + sound);
    }
}
