// Stand-in for the Minecraft server's plug-in API.
package org.bukkit;

public enum ChatColor {
    WHITE('f'), YELLOW('e'), RED('c'), GRAY('7'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }

    /**
     * Unlike Bukkit, keeps the code letter's case unchanged.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "§");
    }
}
