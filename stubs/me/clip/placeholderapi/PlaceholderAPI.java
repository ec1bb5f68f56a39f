// Stand-in for PlaceholderAPI: fills %player_name% and & colours.
package me.clip.placeholderapi;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PlaceholderAPI {
  public static String setPlaceholders(Player player, String text) {
    return ChatColor.translateAlternateColorCodes('&', text.replace("%player_name%", player.getName()));
  }
}
