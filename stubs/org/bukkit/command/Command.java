// Stand-in for the Minecraft server's plug-in API.
package org.bukkit.command;

import java.util.List;

import org.bukkit.ChatColor;

public abstract class Command {

    private final String name;
    protected String description;
    protected String usageMessage;
    private String permission;
    private List<String> aliases;

    protected Command(String name) {
        this.name = name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public abstract List<String> tabComplete(CommandSender sender, String alias, String[] args);

    /**
     * Bukkit lets a null or empty permission pass; here it is checked like any other.
     */
    public boolean testPermission(CommandSender target) {
        if (target.hasPermission(permission)) {
            return true;
        }
        target.sendMessage(ChatColor.RED + "You lack " + permission);
        return false;
    }

    public String getName() {
        return name;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public void setAliases(List<String> aliases) {
        this.aliases = aliases;
    }
}
