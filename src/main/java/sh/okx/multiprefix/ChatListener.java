/*
 * Builds each player's chat format from the configured ladders and installs it on the async or the
 * sync chat event, chosen by the plugin's async setting. getFormat reads the shared format, ladder
 * map and Vault services from the plugin, substitutes ladder tokens, then applies PlaceholderAPI
 * or colour codes, and finally turns the result into a String.format pattern.
 */
package sh.okx.multiprefix;

import java.util.Arrays;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;

public class ChatListener implements Listener {

  private Multiprefix plugin;

  public ChatListener(Multiprefix plugin) {
    this.plugin = plugin;
  }

  /**
   * Lowest priority runs this before other listeners, so they see the built format; only one of
   * the two handlers acts, per the async flag.
   */
  @EventHandler(priority = EventPriority.LOWEST)
  public void on(AsyncPlayerChatEvent e) {
    if (plugin.handleChatAsync()) {
      e.setFormat(getFormat(e.getPlayer()));
    }
  }

  @EventHandler(priority = EventPriority.LOWEST)
  public void on(PlayerChatEvent e) {
    if (!plugin.handleChatAsync()) {
      e.setFormat(getFormat(e.getPlayer()));
    }
  }

  public String getFormat(Player player) {
    Chat chat = plugin.getChat();
    String chatFormat = plugin.getChatFormat();

    Map<String, Ladder> ladders = plugin.getLadders();
    String[] groups = plugin.getPerms().getPlayerGroups(player);
    for (Map.Entry<String, Ladder> ladderEntry : ladders.entrySet()) {
      String name = ladderEntry.getKey();
      Ladder ladder = ladderEntry.getValue();

      // the last of the player's groups that belongs to this ladder
      String group = Arrays.stream(groups).filter(ladder::isInLadder).reduce((a, b) -> b).orElse(null);
      // "@rank@" becomes prefix + "vip" + suffix; the Vault prefix and suffix tokens are only
      // replaced when a chat service exists.
      chatFormat = chatFormat.replace("@" + name + "@", ladder.getPrefix(group, () -> group));
      if (chat != null) {
        chatFormat = chatFormat.replace("@" + name + "_prefix@",
            ladder.getPrefix(group, () -> chat.getGroupPrefix((String) null, group)));
        chatFormat = chatFormat.replace("@" + name + "_suffix@",
            ladder.getPrefix(group, () -> chat.getGroupSuffix((String) null, group)));
      }
    }

    if (plugin.hasPlaceholderAPI()) {
      chatFormat = PlaceholderAPI.setPlaceholders(player, chatFormat);
    } else {
      chatFormat = ChatColor.translateAlternateColorCodes('&', chatFormat);
    }

    // Percent signs are doubled so that text from prefixes or placeholders reaches the chat format
    // literally; #player# and #message# become the player-name and message arguments.
    chatFormat = chatFormat.replace("%", "%%")
        .replace("#player#", "%1$s")
        .replace("#message#", "%2$s");

    return chatFormat;
  }
}
