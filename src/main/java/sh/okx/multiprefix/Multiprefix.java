/*
 * Plugin entry point. On enable it writes the default config, looks up Vault chat and permission
 * services, registers the chat listener, loads settings through reload, binds the command and adds
 * a metrics chart. A missing chat service only disables the prefix and suffix tokens; without a
 * permission service the plugin disables itself and stops before registering anything. reload
 * rebuilds the ladder map from config and publishes it in one assignment.
 */
package sh.okx.multiprefix;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Multiprefix extends JavaPlugin {

  private Chat chat = null;
  private Permission perms = null;

  private boolean async;
  private String chatFormat;
  /**
   * Volatile because async chat threads read this map while reload may replace it.
   */
  private volatile Map<String, Ladder> ladders;

  public Chat getChat() {
    return chat;
  }

  public Permission getPerms() {
    return perms;
  }

  public boolean handleChatAsync() {
    return async;
  }

  public String getChatFormat() {
    return chatFormat;
  }

  public Map<String, Ladder> getLadders() {
    return ladders;
  }


  @Override
  public void onEnable() {
    saveDefaultConfig();

    if (!setupChat()) {
      getLogger().warning("Chat plugin not found.");
      getLogger().warning("@*_prefix@ and @*_suffix@ disabled.");
    }

    if (!setupPermissions()) {
      getLogger().severe("Permissions plugin not found. Disabling.");
      getServer().getPluginManager().disablePlugin(this);
      return;
    }

    getServer().getPluginManager().registerEvents(new ChatListener(this), this);

    // Fills the ladders, chat format and async flag that getFormat and the listener read.
    reload();

    getCommand("multiprefix").setExecutor(new MultiprefixCommand(this));

    Metrics metrics = new Metrics(this);
    // Reports each server's async setting as a pie chart value.
    metrics.addCustomChart(new Metrics.SimplePie("async", () -> {
      return String.valueOf(handleChatAsync());
    }));
  }

  private boolean setupChat() {
    RegisteredServiceProvider<Chat> rsp = getServer().getServicesManager().getRegistration(Chat.class);
    if (rsp == null) {
      return false;
    }
    chat = rsp.getProvider();
    return chat != null;
  }

  private boolean setupPermissions() {
    RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
    if (rsp == null) {
      return false;
    }
    perms = rsp.getProvider();
    return perms != null;
  }

  public void reload() {
    // Filled as a local map so readers see either the old map or the complete new one.
    Map<String, Ladder> ladders = new HashMap<>();
    ConfigurationSection laddersSection = getConfig().getConfigurationSection("ladders");
    for (String ladderKey : laddersSection.getKeys(false)) {
      ConfigurationSection ladderSection = laddersSection.getConfigurationSection(ladderKey);
      ladders.put(ladderKey, Ladder.from(ladderSection));
    }
    this.ladders = ladders;
    chatFormat = getConfig().getString("chat-format");
    async = getConfig().getBoolean("async");
  }

  public boolean hasPlaceholderAPI() {
    return getServer().getPluginManager().isPluginEnabled("PlaceholderAPI");
  }
}
