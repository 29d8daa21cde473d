// Stand-in for the Minecraft server's plug-in API; a plain sender is the server console.
package org.bukkit.command;

public class CommandSender {

    public void sendMessage(String message) {
        System.out.println(message);
    }

    public boolean hasPermission(String permission) {
        return true;
    }
}
