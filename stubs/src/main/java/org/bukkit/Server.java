// Stand-in for a Minecraft server: one world, players, a tick scheduler, events, commands and the plugins in plugins/, played from a console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Server {
	/** Shared by all servers in one process, so an old server's task id never names a new one's task. */
	private static int lastTaskId;

	public final World world = new World("world");
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final Map<String, Command> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final List<BukkitTask> tasks = new ArrayList<>();
	private long tick;

	/** The console sends commands as a sender that is no player and holds every permission. */
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server() {
		Bukkit.server = this;
	}

	public static void main(String[] args) throws IOException {
		Server server = new Server();
		server.loadPlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			server.line(line);
		server.disable();
	}

	/** Enables each jar in plugins/ with a class loader of its own. */
	public void loadPlugins() throws IOException {
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
			enable(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
	}

	/** Reads plugin.yml from the loader, creates the plugin's main class and enables it. */
	public void enable(ClassLoader loader) {
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			Map<String, Object> description = new Yaml().load(in);
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
					.getDeclaredConstructor().newInstance();
			plugin.server = this;
			plugin.description = description;
			for (Object name : ((Map<?, ?>) description.get("commands")).keySet())
				commands.put((String) name, new Command());
			plugins.add(plugin);
			plugin.onEnable();
			System.out.println("Enabled " + plugin.getName() + " " + plugin.getVersion());
		} catch (IOException | ReflectiveOperationException e) {
			// In this stub a plugin that fails to enable ends the whole call, and loadPlugins
			// skips every jar after it; Bukkit instead logs the failure and goes on loading the
			// other plugins.
			throw new IllegalStateException("Cannot enable a plugin", e);
		}
	}

	/** Disables the plugins and drops their listeners, tasks and commands. */
	public void disable() {
		plugins.forEach(JavaPlugin::onDisable);
		plugins.clear();
		handlers.clear();
		tasks.clear();
		commands.clear();
	}

	/**
	 * Returns the server itself, where Bukkit returns a separate PluginManager; only
	 * registerEvents and callEvent are offered through it.
	 */
	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.put(method, listener);
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet())
			if (handler.getKey().getParameterTypes()[0].isInstance(event))
				handler.getKey().invoke(handler.getValue(), event);
	}

	/** With no delay, the task first runs on the next tick. */
	public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		BukkitTask task = new BukkitTask(++lastTaskId, runnable, tick + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	public void cancelTask(int id) {
		tasks.removeIf(task -> task.getTaskId() == id);
	}

	private void tick() {
		tick++;
		for (BukkitTask task : new ArrayList<>(tasks)) {
			if (task.nextTick == tick && tasks.contains(task)) {
				task.nextTick += task.period;
				// An exception from a task leaves tick(), skipping later tasks and later ticks of
				// the same console line, and line() prints it; the Bukkit scheduler instead logs a
				// failing task and keeps running.
				task.runnable.run();
			}
		}
	}

	/** Runs one console line, as shared/bukkit-surface.md's table of the console sets out. */
	public void line(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "join":
				players.put(words[1], new Player(words[1], new Location(world, 0.5, 64, 0.5, 0, 0),
						new HashSet<>(Arrays.asList(words).subList(2, words.length))));
				break;
			case "tp":
				Player player = player(words[1]);
				player.location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
						Double.parseDouble(words[4]), words.length > 5 ? Float.parseFloat(words[5]) : player.location.yaw,
						words.length > 6 ? Float.parseFloat(words[6]) : player.location.pitch);
				callEvent(new PlayerMoveEvent(player));
				break;
			case "block":
				Block block = block(words, 1);
				if (words.length > 4) {
					block.type = Material.valueOf(words[4]);
					if (words.length > 5)
						block.temperature = Double.parseDouble(words[5]);
				} else
					System.out.println(String.join(" ", Arrays.copyOf(words, 4)) + " " + block.getType() + " temperature "
							+ block.getTemperature() + (block.getState() instanceof Furnace ? " burn " + block.burnTime : ""));
				break;
			case "hold":
				player(words[1]).inventory.setItemInMainHand(
						new ItemStack(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1));
				break;
			case "wear":
				ItemStack[] armor = new ItemStack[4];
				for (int slot = 0; slot + 2 < words.length; slot++)
					armor[slot] = new ItemStack(Material.valueOf(words[slot + 2]), 1);
				player(words[1]).inventory.armor = armor;
				break;
			case "click":
				callEvent(new PlayerInteractEvent(player(words[1]), block(words, 2)));
				break;
			case "break":
				player(words[1]);
				BlockBreakEvent breaking = new BlockBreakEvent(block(words, 2));
				callEvent(breaking);
				if (!breaking.cancelled)
					breaking.getBlock().type = Material.AIR;
				break;
			case "explode":
				Location center = block(words, 1).getLocation();
				double radius = Double.parseDouble(words[4]);
				List<Block> destroyed = new ArrayList<>();
				for (Block near : world.blocks.values())
					if (near.type != Material.AIR && near.getLocation().distance(center) <= radius)
						destroyed.add(near);
				callEvent(new EntityExplodeEvent(destroyed));
				destroyed.forEach(gone -> gone.type = Material.AIR);
				break;
			case "tick":
				for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--)
					tick();
				break;
			case "show":
				Player shown = player(words[1]);
				ItemStack hand = shown.inventory.getItemInMainHand();
				System.out.println(shown.name + " health " + shown.getHealth() + "/" + shown.getMaxHealth() + " walk "
						+ shown.walkSpeed + " hand " + hand.getType() + " x" + hand.amount + " storm " + shown.getWorld().storm);
				break;
			case "cmd":
				CommandSender sender = words[1].equals("console") ? console : player(words[1]);
				Command command = Objects.requireNonNull(commands.get(words[2]), "unknown command " + words[2]);
				// The executor's boolean result is ignored here, so returning false never shows
				// the command's usage text, as Bukkit does.
				command.executor.onCommand(sender, command, words[2], Arrays.copyOfRange(words, 3, words.length));
				break;
			case "reload":
				disable();
				loadPlugins();
				break;
			default:
				throw new IllegalArgumentException("unknown verb " + words[0]);
			}
		} catch (Exception e) {
			System.out.println("Cannot run '" + line.trim() + "': " + e);
		}
	}

	private Player player(String name) {
		return Objects.requireNonNull(players.get(name), "no player " + name);
	}

	private Block block(String[] words, int first) {
		return world.getBlockAt(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]),
				Integer.parseInt(words[first + 2]));
	}
}
