// Stand-in for Bukkit's ConfigurationSection: a YAML map as SnakeYAML reads it.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
  private final Map<String, ?> map;

  public ConfigurationSection(Map<String, ?> map) {
    this.map = map;
  }

  public Set<String> getKeys(boolean deep) {
    return map.keySet();
  }

  public String getString(String path) {
    return getString(path, null);
  }

  public String getString(String path, String def) {
    // Takes the path as one key, where Bukkit splits dotted paths into nested sections.
    Object value = map.get(path);
    return value != null ? value.toString() : def;
  }

  public boolean getBoolean(String path) {
    return Boolean.TRUE.equals(map.get(path));
  }

  public List<String> getStringList(String path) {
    return map.get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
  }

  @SuppressWarnings("unchecked")
  public ConfigurationSection getConfigurationSection(String path) {
    return map.get(path) instanceof Map section ? new ConfigurationSection(section) : null;
  }
}
