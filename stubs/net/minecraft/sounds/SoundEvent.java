// Stand-in for the game's (Minecraft 1.20.1) SoundEvent: a sound's id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation id;

    public SoundEvent(ResourceLocation id) { this.id = id; }

    @Override
    public String toString() { return this.id.toString(); }
}
