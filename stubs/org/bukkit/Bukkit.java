// Stand-in for the Minecraft server's plug-in API.
package org.bukkit;

public final class Bukkit {

    /**
     * Bukkit lets setServer set this only once.
     */
    public static Server server = new Server();

    public static Server getServer() {
        return server;
    }

    public static Server spigot() {
        return server;
    }

    public static World getWorld(String name) {
        return server.worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
    }

    public static int getMaxPlayers() {
        return server.maxPlayers;
    }
}
