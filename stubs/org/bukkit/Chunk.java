// Stand-in for the Minecraft server's plug-in API.
package org.bukkit;

public class Chunk {
}
