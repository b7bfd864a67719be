/*
 * Turns ampersand colour codes in a string into Bukkit chat colour codes, so text typed with &
 * codes shows in colour in game.
 */
package me.bravovel.util;

import org.bukkit.ChatColor;

public class ColorUtil
{
    public static String formatColor(String string)
    {
        // Each replace works on the result of the one before. Only the digits 0-9 and lowercase
        // a-f are converted, so uppercase codes such as &A and other & pairs stay as typed. A null
        // string throws NullPointerException here.
        String format = string.replace("&0", ChatColor.BLACK.toString());
        format = format.replace("&f", ChatColor.WHITE.toString());
        format = format.replace("&1", ChatColor.DARK_BLUE.toString());
        format = format.replace("&2", ChatColor.DARK_GREEN.toString());
        format = format.replace("&3", ChatColor.DARK_AQUA.toString());
        format = format.replace("&4", ChatColor.DARK_RED.toString());
        format = format.replace("&5", ChatColor.DARK_PURPLE.toString());
        format = format.replace("&6", ChatColor.GOLD.toString());
        format = format.replace("&7", ChatColor.GRAY.toString());
        format = format.replace("&8", ChatColor.DARK_GRAY.toString());
        format = format.replace("&9", ChatColor.BLUE.toString());
        format = format.replace("&a", ChatColor.GREEN.toString());
        format = format.replace("&b", ChatColor.AQUA.toString());
        format = format.replace("&c", ChatColor.RED.toString());
        format = format.replace("&d", ChatColor.LIGHT_PURPLE.toString());
        format = format.replace("&e", ChatColor.YELLOW.toString());

        return format;
    }
}
