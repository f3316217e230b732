// Stand-in server for the Bukkit API stand-in (stubs/bukkit), not a Minecraft server.
package stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * A console server in the working folder: it loads one plugin, keeps the online players, hands
 * their events to the plugin's listeners and runs the plugin's timers on its ticks.
 */
public class Server implements PluginManager {
	public static Server current;
	public final PrintStream out;
	public final Map<String, OnlinePlayer> players = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	JavaPlugin plugin;
	private long tick;

	public Server(PrintStream out) {
		this.out = out;
		current = this;
	}

	/** Loads the plugin as a server does: the main class that plugin.yml names, then onEnable. */
	public void load(ClassLoader loader) throws ReflectiveOperationException {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getConstructor().newInstance();
		plugin.onEnable();
		out.println("Enabled " + description.getString("name") + " " + description.getString("version"));
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				method.setAccessible(true);
				handlers.add(new Handler(listener, method));
			}
		}
	}

	/** Hands the event to every handler whose parameter is its type. */
	private void call(Event event) {
		for (Handler handler : handlers) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	public BukkitTask schedule(Plugin plugin, Runnable body, long delay, long period) {
		Task task = new Task(plugin, body, period, tick + delay);
		tasks.add(task);
		return task;
	}

	public void cancel(Runnable body) {
		tasks.removeIf(task -> task.body == body);
	}

	/** One tick: each task that is due runs. */
	public void tick() {
		tick++;
		for (Task task : List.copyOf(tasks)) {
			if (task.next <= tick) {
				task.next += task.period;
				task.body.run();
			}
		}
	}

	public OnlinePlayer player(String name) {
		return Objects.requireNonNull(players.get(name), () -> name + " is not online");
	}

	/** Takes one console line; false after stop. */
	public boolean command(String line) {
		String[] words = line.trim().split(" +");
		switch (words[0]) {
		case "join" -> {
			OnlinePlayer player = new OnlinePlayer(this, words[1], words.length > 2 ? words[2] : "world", words.length > 3 ? Integer.parseInt(words[3]) : 0);
			players.put(words[1], player);
			call(new PlayerJoinEvent(player));
		}
		case "world" -> {
			player(words[1]).world = words[2];
			call(new PlayerChangedWorldEvent(player(words[1])));
		}
		case "kill" -> {
			player(words[1]).killer = words.length > 2 ? player(words[2]) : null;
			call(new PlayerDeathEvent(player(words[1])));
		}
		case "quit" -> {
			call(new PlayerQuitEvent(player(words[1])));
			players.remove(words[1]);
		}
		case "board" -> player(words[1]).scoreboard.sidebar().forEach(out::println);
		case "stop" -> {
			plugin.onDisable();
			tasks.removeIf(task -> task.plugin == plugin);
			return false;
		}
		default -> {
			int slash = line.indexOf('/');
			if (slash < 0) {
				throw new IllegalArgumentException("Unknown line: " + line);
			}
			// with no player's name before the slash, the console types it
			String name = line.substring(0, slash).trim();
			dispatch(name.isEmpty() ? (CommandSender) out::println : player(name), line.substring(slash + 1));
		}
		}
		return true;
	}

	/** Runs a command line without its slash, such as "crispyboard on", for the sender. */
	boolean dispatch(CommandSender sender, String command) {
		String[] words = command.split(" ");
		PluginCommand bound = plugin.getCommand(words[0]);
		if (bound == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return bound.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Starts the console in the working folder with the plugin jar that args[0] names. */
	public static void main(String[] args) throws Exception {
		new File("plugins").mkdirs();
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		// 20 ticks a second; the typed lines are taken between them, on this thread
		for (boolean running = true; running; Thread.sleep(50)) {
			try {
				for (String line; running && (line = lines.poll()) != null;) {
					running = line.isBlank() || server.command(line);
				}
				server.tick();
			} catch (RuntimeException e) {
				e.printStackTrace(server.out);
			}
		}
	}

	private record Handler(Listener listener, Method method) {
	}

	private static class Task implements BukkitTask {
		private final Plugin plugin;
		private final Runnable body;
		private final long period;
		private long next;

		Task(Plugin plugin, Runnable body, long period, long next) {
			this.plugin = plugin;
			this.body = body;
			this.period = period;
			this.next = next;
		}
	}
}
