// Stand-in for the game's (Minecraft 1.20.1) DefaultedRegistry: ids to values, with a default
// value for an unknown id.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final ResourceLocation defaultId;

    public DefaultedRegistry(String defaultId, T defaultValue) {
        this.defaultId = new ResourceLocation(defaultId);
        this.byId.put(this.defaultId, defaultValue);
    }

    /** Stand-in: registers a new value under the id, or gives the one already there. */
    public T register(ResourceLocation id, Supplier<T> value) { return this.byId.computeIfAbsent(id, key -> value.get()); }

    public T m_7745_(ResourceLocation id) { return this.byId.getOrDefault(id, this.byId.get(this.defaultId)); }

    public ResourceLocation m_7981_(T value) {
        return this.byId.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(this.defaultId);
    }
}
