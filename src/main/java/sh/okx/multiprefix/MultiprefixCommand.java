/*
 * Handles the multiprefix command: exactly "reload" from a sender with multiprefix.reload rereads
 * the config, anything else shows plugin name, version and author, plus a reload hint for
 * permitted senders.
 */
package sh.okx.multiprefix;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public class MultiprefixCommand implements CommandExecutor {

  private Multiprefix plugin;

  public MultiprefixCommand(Multiprefix plugin) {
    this.plugin = plugin;
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    PluginDescriptionFile info = plugin.getDescription();
    if (args.length == 1 && args[0].equals("reload") && sender.hasPermission("multiprefix.reload")) {
      // Rereads the file first; reload alone would read the cached config.
      plugin.reloadConfig();
      plugin.reload();
      sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + info.getName() + ChatColor.YELLOW + " Reloaded config!");
      return true;
    } else {
      sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + info.getName() + " " + info.getVersion() + ChatColor.YELLOW + " by " + ChatColor.BLUE + ChatColor.BOLD + "Plugindev");
      if (sender.hasPermission("multiprefix.reload")) {
        sender.sendMessage(ChatColor.GREEN + "/" + label + ChatColor.YELLOW + " Reloads config");
      }
    }
    // Returning true keeps Bukkit from printing the command's usage text.
    return true;
  }
}
