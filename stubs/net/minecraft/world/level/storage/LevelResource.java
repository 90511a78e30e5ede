// Stand-in for the game's (Minecraft 1.20.1) LevelResource: a path inside a world's folder.
package net.minecraft.world.level.storage;

public class LevelResource {
    public static final LevelResource f_78178_ = new LevelResource(".");
    public final String id;

    private LevelResource(String id) { this.id = id; }
}
