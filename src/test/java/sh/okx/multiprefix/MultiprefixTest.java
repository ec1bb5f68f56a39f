package sh.okx.multiprefix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.*;
import java.util.*;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MultiprefixTest {
  @TempDir
  Path dir;
  List<String> out = new ArrayList<>();

  Server start(String server, String config) throws Exception {
    Files.writeString(dir.resolve("server.yml"), server);
    if (config != null) {
      Files.writeString(Files.createDirectories(dir.resolve("plugins/Multiprefix")).resolve("config.yml"), config);
    }
    return new Server(dir, out::add);
  }

  @Test
  void formatsChat() throws Exception {
    // S's groups are b and a, and the ladder ranks a first, so @r@ gives (a); B has no groups, so
    // each ladder placeholder gives the fallback f.
    Server s = start("{groups: {S: [b, a]}, prefixes: {a: P}, suffixes: {a: Q}}", "{chat-format: '&a@r@ @r_prefix@"
        + "@r_suffix@ #player#: #message# 5%', ladders: {r: {groups: [a, b], prefix: (, suffix: ), fallback: f}}}");
    s.chat("S", "hi");
    s.chat("B", "hi");
    assertEquals(List.of("§a(a) (P)(Q) S: hi 5%", "§af ff B: hi 5%"), out);
  }

  @Test
  void reloadsForOpsOnly() throws Exception {
    Server s = start("{groups: {}, ops: [S]}", null);
    Files.writeString(dir.resolve("plugins/Multiprefix/config.yml"), "{chat-format: '#message#!', ladders: {}}");
    s.chat("B", "/multiprefix reload");
    s.chat("S", "/multiprefix reload");
    s.chat("S", "x");
    // Only S is listed as an op, so B's reload gets the version banner instead.
    assertEquals(List.of("§a§lMultiprefix 1.0§e by §9§lPlugindev", "§a§lMultiprefix§e Reloaded config!", "x!"), out);
  }

  @Test
  void disablesWithoutPermissions() throws Exception {
    // An empty server.yml registers no Permission service, so chat keeps the server's default
    // format.
    start("{}", null).chat("B", "hi");
    assertEquals(List.of("<B> hi"), out);
  }

  @Test
  void placeholderApiWithoutChat() throws Exception {
    start("{groups: {}, plugins: [PlaceholderAPI]}", "{chat-format: '%player_name% @r_prefix@ #message#', "
        + "async: true, ladders: {r: {}}}").chat("B", "hi");
    assertEquals(List.of("B @r_prefix@ hi"), out);
  }
}
