// Stand-in for a Bukkit server: enables the plug-in in plugin.yml as server.yml sets it up, runs chat.
package org.bukkit;

import java.nio.file.*;
import java.util.*;
import java.util.function.Consumer;
import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;
import org.bukkit.command.*;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
  private final ConfigurationSection settings;
  private final Consumer<String> out;
  private final Map<Class<?>, Object> services = new HashMap<>();
  private final Set<String> enabled = new HashSet<>();
  private final Map<String, Command> commands = new HashMap<>();
  private final List<Listener> listeners = new ArrayList<>();

  public Server(Path folder, Consumer<String> out) throws Exception {
    this.out = out;
    settings = new ConfigurationSection(new Yaml().load(Files.readString(folder.resolve("server.yml"))));
    enabled.addAll(settings.getStringList("plugins"));
    if (settings.getConfigurationSection("groups") != null) {
      services.put(Permission.class, new Permission(settings));
    }
    if (settings.getConfigurationSection("prefixes") != null) {
      services.put(Chat.class, new Chat(settings));
    }
    ConfigurationSection yml = new ConfigurationSection(new Yaml().load(getClass().getResourceAsStream("/plugin.yml")));
    for (String name : yml.getConfigurationSection("commands").getKeys(false)) {
      commands.put(name, new Command());
    }
    String name = yml.getString("name");
    JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getString("main")).getConstructor().newInstance();
    plugin.init(this, new PluginDescriptionFile(name, yml.getString("version")), folder.resolve("plugins/" + name));
    enabled.add(name);
    plugin.onEnable();
  }

  /**
   * Returns the server itself, where Bukkit returns a separate PluginManager; getServicesManager
   * likewise stands in for Bukkit's ServicesManager.
   */
  public Server getPluginManager() {
    return this;
  }

  public Server getServicesManager() {
    return this;
  }

  public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
    return services.containsKey(service) ? new RegisteredServiceProvider<>(service.cast(services.get(service))) : null;
  }

  public boolean isPluginEnabled(String name) {
    return enabled.contains(name);
  }

  public void registerEvents(Listener listener, JavaPlugin plugin) {
    listeners.add(listener);
  }

  /**
   * Drops every registered listener, not only this plugin's as Bukkit does.
   */
  public void disablePlugin(JavaPlugin plugin) {
    listeners.clear();
    enabled.remove(plugin.getDescription().getName());
  }

  public Command getCommand(String name) {
    return commands.get(name);
  }

  private void fire(Object event) throws Exception {
    for (Listener listener : listeners) {
      for (var method : listener.getClass().getMethods()) {
        // Handlers whose first parameter is exactly the event's class are called in registration
        // order, ignoring their priority, unlike Bukkit, which orders handlers by priority.
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
          method.invoke(listener, event);
        }
      }
    }
  }

  public void chat(String name, String message) throws Exception {
    Player player = new Player() {
      public String getName() {
        return name;
      }

      public boolean hasPermission(String permission) {
        return settings.getStringList("ops").contains(name);
      }

      public void sendMessage(String text) {
        out.accept(text);
      }
    };
    if (message.startsWith("/")) {
      String[] args = message.substring(1).split(" ");
      Command command = commands.get(args[0]);
      if (command == null || command.getExecutor() == null) {
        player.sendMessage("Unknown command.");
      } else {
        command.getExecutor().onCommand(player, command, args[0], Arrays.copyOfRange(args, 1, args.length));
      }
      return;
    }
    AsyncPlayerChatEvent async = new AsyncPlayerChatEvent(player, "<%1$s> %2$s");
    fire(async);
    PlayerChatEvent sync = new PlayerChatEvent(player, async.getFormat());
    fire(sync);
    out.accept(String.format(sync.getFormat(), name, message));
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server(Path.of(args[0]), System.out::println);
    Scanner in = new Scanner(System.in);
    while (in.hasNextLine()) {
      String[] line = in.nextLine().split(": ", 2);
      if (line.length == 2) {
        server.chat(line[0], line[1]);
      }
    }
  }
}
