// Stand-in for bStats' Metrics: the statistics service can't be reached, so each chart's value is logged.
package sh.okx.multiprefix;

import java.util.function.Supplier;
import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
  private final JavaPlugin plugin;

  public Metrics(JavaPlugin plugin) {
    this.plugin = plugin;
  }

  public void addCustomChart(SimplePie chart) {
    plugin.getLogger().info("Metrics chart " + chart.chartId() + ": " + chart.value().get());
  }

  public record SimplePie(String chartId, Supplier<String> value) {
  }
}
