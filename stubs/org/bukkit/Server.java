// Stand-in for the Minecraft server's plug-in API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class Server {

    public List<World> worlds = new ArrayList<>();
    public List<Player> onlinePlayers = new ArrayList<>();
    public int maxPlayers;
    public double[] tps = { 20, 20, 20 };

    public List<World> getWorlds() {
        return worlds;
    }

    /**
     * Bukkit returns an unmodifiable collection; this list is mutable.
     */
    public List<Player> getOnlinePlayers() {
        return onlinePlayers;
    }

    public double[] getTPS() {
        return tps;
    }
}
