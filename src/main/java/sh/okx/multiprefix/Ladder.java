/*
 * Holds one configured ladder: its group list plus fallback, prefix and suffix text, read by from.
 * getPrefix wraps a value in prefix and suffix for ladder groups, otherwise gives the fallback.
 */
package sh.okx.multiprefix;

import java.util.List;
import java.util.function.Supplier;

import org.bukkit.configuration.ConfigurationSection;

public class Ladder {

  private List<String> groups;
  private String fallback;
  private String prefix;
  private String suffix;

  private Ladder(List<String> groups, String fallback, String prefix, String suffix) {
    this.groups = groups;
    this.fallback = fallback;
    this.prefix = prefix;
    this.suffix = suffix;
  }

  /**
   * Missing keys become empty strings and an empty group list.
   */
  public static Ladder from(ConfigurationSection section) {
    return new Ladder(section.getStringList("groups"), section.getString("fallback", ""),
        section.getString("prefix", ""), section.getString("suffix", ""));
  }

  public boolean isInLadder(String group) {
    return groups.contains(group);
  }

  /**
   * The supplier is only called for a group in this ladder, so lookups are skipped for null or
   * foreign groups.
   */
  public String getPrefix(String groupName, Supplier<String> group) {
    if (groupName != null && isInLadder(groupName)) {
      return prefix + group.get() + suffix;
    }
    if (fallback != null) {
      return fallback;
    }
    return "";
  }
}
