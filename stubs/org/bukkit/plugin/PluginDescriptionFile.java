// Stand-in for Bukkit's PluginDescriptionFile: name and version from plugin.yml.
package org.bukkit.plugin;

public record PluginDescriptionFile(String getName, String getVersion) {
}
