// Stand-in for Bukkit's PlayerChatEvent: the chatting player and the format of the line.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent {
  private final Player player;
  private String format;

  public PlayerChatEvent(Player player, String format) {
    this.player = player;
    this.format = format;
  }

  public Player getPlayer() {
    return player;
  }

  public String getFormat() {
    return format;
  }

  public void setFormat(String format) {
    this.format = format;
  }
}
