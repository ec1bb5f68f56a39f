// Stand-in for Bukkit's JavaPlugin: the stand-in server hands it its server, description and folder.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
  private Server server;
  private PluginDescriptionFile description;
  private Path file;
  private ConfigurationSection config;

  public final void init(Server server, PluginDescriptionFile description, Path folder) {
    this.server = server;
    this.description = description;
    file = folder.resolve("config.yml");
  }

  public void onEnable() {
  }

  public Server getServer() {
    return server;
  }

  public Logger getLogger() {
    return Logger.getLogger(description.getName());
  }

  public PluginDescriptionFile getDescription() {
    return description;
  }

  public Command getCommand(String name) {
    return server.getCommand(name);
  }

  public void saveDefaultConfig() {
    try {
      if (Files.notExists(file)) {
        Files.createDirectories(file.getParent());
        Files.copy(getClass().getResourceAsStream("/config.yml"), file);
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public ConfigurationSection getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  public void reloadConfig() {
    try {
      // Throws when the file is missing, where Bukkit leaves an empty config backed by the jar's
      // config.yml defaults.
      config = new ConfigurationSection(new Yaml().load(Files.readString(file)));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
