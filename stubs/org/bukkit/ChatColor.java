// Stand-in for Bukkit's ChatColor: Minecraft's § formatting codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
  BLUE('9'), GREEN('a'), YELLOW('e'), BOLD('l');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return "§" + code;
  }

  public static String translateAlternateColorCodes(char altColorChar, String text) {
    // Lowercase codes only; Bukkit also translates uppercase ones.
    return text.replaceAll(Pattern.quote("" + altColorChar) + "([0-9a-fk-or])", "§$1");
  }
}
