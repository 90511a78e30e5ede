// Stand-in for the game's (Minecraft 1.20.1) ResourceLocation: "namespace:path", minecraft when
// no namespace is given.
package net.minecraft.resources;

/**
 * Accepts any characters, unlike the game's class, which rejects invalid ones.
 */
public class ResourceLocation {
    private final String id;

    public ResourceLocation(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    public ResourceLocation(String namespace, String path) { this.id = namespace + ":" + path; }

    @Override
    public boolean equals(Object other) { return other instanceof ResourceLocation location && location.id.equals(this.id); }

    @Override
    public int hashCode() { return this.id.hashCode(); }

    @Override
    public String toString() { return this.id; }
}
