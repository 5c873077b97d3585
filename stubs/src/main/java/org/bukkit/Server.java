// Stand-in for a Minecraft server running the Bukkit API: it loads plug-in jars, reads console lines,
// fires the events and commands that players and the console cause, and prints what results.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit, where Server is an interface, this is a class that loads plug-ins and acts on
 * console lines itself.
 */
public class Server {
	private final PrintStream out;
	private final PluginManager pluginManager;
	private final World world = new World("world");
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, Sign> signs = new HashMap<String, Sign>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println(message);
		}
	};

	public Server(PrintStream out) {
		this.out = out;
		pluginManager = new PluginManager(out);
	}

	public static void main(String[] args) throws IOException {
		Server server = new Server(System.out);
		for (String arg : args) {
			File jar = new File(arg).getAbsoluteFile();
			server.load(jar, jar.getParentFile());
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.console(line);
		}
		server.stop();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	// Loads a plug-in jar (or classes folder) by its plugin.yml, with the data folder <folder>/<name>/.
	public JavaPlugin load(File jar, File folder) throws IOException {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description = FileConfiguration.read(loader.findResource("plugin.yml"));
		URL config = loader.findResource("config.yml");
		final JavaPlugin plugin;
		try {
			plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IOException(e);
		}
		plugin.init(this, new File(folder, (String) description.get("name")),
				config == null ? new HashMap<String, Object>() : FileConfiguration.read(config));
		Object declared = description.get("commands");
		if (declared instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) declared).entrySet()) {
				Object usage = entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get("usage") : null;
				// Only each command's usage is read, so no permission from plugin.yml is checked
				// before the executor runs. Bukkit also reads a command's permission, aliases and
				// description.
				commands.put((String) entry.getKey(), new PluginCommand(usage == null ? "" : usage.toString(), plugin));
			}
		}
		try {
			plugin.onEnable();
		} catch (Throwable e) {
			e.printStackTrace(out);
			pluginManager.unregisterAll(plugin);
			commands.values().removeIf(command -> command.getPlugin() == plugin);
			return null;
		}
		plugins.add(plugin);
		out.println("enabled " + description.get("name"));
		return plugin;
	}

	// One console line: a player's doing, or else a console command.
	public void console(String line) {
		String[] words = line.trim().split(" ", 6);
		try {
			switch (words[0]) {
			case "join":
				// No PlayerJoinEvent is fired, and a rejoining player is made anew at the spawn,
				// losing op, permissions and items. Bukkit fires that event and keeps op status
				// across joins.
				players.put(words[1], new Player(words[1], world.getSpawnLocation(), out));
				out.println(words[1] + " joined");
				break;
			case "op":
				player(words[1]).setOp(true);
				break;
			case "perm":
				player(words[1]).addPermission(words[2]);
				break;
			case "tp":
				player(words[1]).teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
						Double.parseDouble(words[4])));
				break;
			case "sign":
				sign(player(words[1]), position(words), words.length > 5 ? words[5] : "");
				break;
			case "left":
			case "right":
				click(player(words[1]), words[0].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK,
						position(words));
				break;
			case "look":
				Player player = player(words[1]);
				Location at = player.getLocation();
				out.println(words[1] + " in " + at.getWorld().getName() + " at " + at.getX() + " " + at.getY() + " " + at.getZ()
						+ ", level " + player.getLevel() + ", inventory " + player.getInventory());
				break;
			case "as":
				dispatch(player(words[1]), line.trim().split(" ", 3)[2]);
				break;
			case "quit":
				pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
				players.remove(words[1]);
				out.println(words[1] + " left");
				break;
			default:
				dispatch(console, line);
			}
		} catch (RuntimeException e) {
			out.println("cannot do \"" + line + "\": " + e);
		}
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return player;
	}

	private String position(String[] words) {
		return Integer.parseInt(words[2]) + " " + Integer.parseInt(words[3]) + " " + Integer.parseInt(words[4]);
	}

	private void sign(Player player, String position, String text) {
		String[] lines = Arrays.copyOf(text.split("\\|", -1), 4);
		for (int i = 0; i < lines.length; i++) {
			lines[i] = lines[i] == null ? "" : lines[i];
		}
		SignChangeEvent event = new SignChangeEvent(player, lines);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			out.println("sign at " + position + ": cancelled");
		} else {
			signs.put(position, new Sign(lines));
			out.println("sign at " + position + ": placed " + String.join("|", lines));
		}
	}

	private void click(Player player, Action action, String position) {
		PlayerInteractEvent event = new PlayerInteractEvent(player, action, new Block(signs.get(position)));
		pluginManager.callEvent(event);
		String result = event.isCancelled() ? "cancelled"
				: action == Action.LEFT_CLICK_BLOCK && signs.remove(position) != null ? "broken" : "done";
		out.println((action == Action.LEFT_CLICK_BLOCK ? "left" : "right") + " click at " + position + ": " + result);
	}

	// The first word names a command from a plugin.yml; an executor's false sends that command's usage.
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = commands.get(words[0]);
		CommandExecutor executor = command == null ? null : command.getExecutor();
		if (executor == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else if (!executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
	}
}
