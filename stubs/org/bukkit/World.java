// Stand-in for the Minecraft server's plug-in API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {

    private final String name;
    public List<Object> entities = new ArrayList<>();
    public Chunk[] loadedChunks = {};

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Bukkit returns a fresh copy; this returns the field.
     */
    public List<Object> getEntities() {
        return entities;
    }

    public Chunk[] getLoadedChunks() {
        return loadedChunks;
    }
}
