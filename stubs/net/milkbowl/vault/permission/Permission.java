// Stand-in for Vault's Permission: players' groups from the stand-in server's server.yml.
package net.milkbowl.vault.permission;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class Permission {
  private final ConfigurationSection settings;

  public Permission(ConfigurationSection settings) {
    this.settings = settings;
  }

  public String[] getPlayerGroups(Player player) {
    return settings.getConfigurationSection("groups").getStringList(player.getName()).toArray(new String[0]);
  }
}
