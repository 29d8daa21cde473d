// Stand-in for the Minecraft server's plug-in API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private final String name;
    private final Location location;
    public Set<String> permissions = new HashSet<>();

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    /**
     * Prints the hover text below the text; a game client shows it only on mouse-over.
     */
    public void sendMessage(BaseComponent component) {
        sendMessage(component.toPlainText() + "\n" + BaseComponent.toPlainText(component.getHoverEvent().getValue()));
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public Location getLocation() {
        return location;
    }

    public Player spigot() {
        return this;
    }
}
