// Stand-in for Vault's Chat: group prefixes and suffixes from the stand-in server's server.yml.
package net.milkbowl.vault.chat;

import org.bukkit.configuration.ConfigurationSection;

public class Chat {
  private final ConfigurationSection settings;

  public Chat(ConfigurationSection settings) {
    this.settings = settings;
  }

  public String getGroupPrefix(String world, String group) {
    return settings.getConfigurationSection("prefixes").getString(group, "");
  }

  public String getGroupSuffix(String world, String group) {
    ConfigurationSection suffixes = settings.getConfigurationSection("suffixes");
    return suffixes == null ? "" : suffixes.getString(group, "");
  }
}
