// Stand-in for Bukkit's AsyncPlayerChatEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Bukkit's extends PlayerEvent, not PlayerChatEvent.
 */
public class AsyncPlayerChatEvent extends PlayerChatEvent {
  public AsyncPlayerChatEvent(Player player, String format) {
    super(player, format);
  }
}
