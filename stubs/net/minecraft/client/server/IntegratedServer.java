// Stand-in for the game's (Minecraft 1.20.1) singleplayer server: the world's folder.
package net.minecraft.client.server;

import java.nio.file.Path;
import net.minecraft.world.level.storage.LevelResource;

public class IntegratedServer {
    private final Path worldFolder;

    public IntegratedServer(Path worldFolder) { this.worldFolder = worldFolder; }

    public Path m_129843_(LevelResource resource) { return this.worldFolder.resolve(resource.id); }
}
