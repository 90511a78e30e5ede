// Stand-in for the game's (Minecraft 1.20.1) SoundEvents: the one sound the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12275_ = new SoundEvent(new ResourceLocation("entity.experience_orb.pickup"));
}
