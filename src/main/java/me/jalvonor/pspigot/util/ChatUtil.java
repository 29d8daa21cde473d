/*
 * Converts '&'-prefixed color codes into Bukkit chat colors, either for one string or for an array
 * of lines.
 */
package me.jalvonor.pspigot.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class ChatUtil {

    public static String translate(String str) {
        return ChatColor.translateAlternateColorCodes('&', str);
    }

    public static String[] translate(String[] lines) {
        List<String> toReturn = new ArrayList<>();
        
        for (String line : lines) {
            // Null entries are dropped, so the returned array can be shorter than the input.
            if (line != null) {
                toReturn.add(ChatColor.translateAlternateColorCodes('&', line));
            }
        }
        return toReturn.toArray(new String[toReturn.size()]);
    }
}
