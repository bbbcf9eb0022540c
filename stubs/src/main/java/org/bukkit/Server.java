// Stand-in for the Bukkit 1.8 server, and a console for the host.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.*;
import org.bukkit.potion.*;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final File root;
	public final Map<String, World> worlds = new HashMap<>(Map.of("world", new World("world", 0, 64, 0)));
	public final ConsoleCommandSender console = new ConsoleCommandSender();
	public Map<String, Object> description;
	JavaPlugin plugin;
	final List<Listener> listeners = new ArrayList<>();
	final List<Task> tasks = new ArrayList<>();
	long now;
	record Task(long due, Runnable run) {}

	public Server(File root) throws Exception {
		this.root = root;
		Bukkit.server = this;
		description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
	}
	public ConsoleCommandSender getConsoleSender() { return console; }
	/**
	 * The Server itself stands in for the plugin manager and scheduler, unlike Bukkit, which
	 * returns separate objects.
	 */
	public Server getPluginManager() { return this; }
	public Server getScheduler() { return this; }
	public World getWorld(String name) { return worlds.get(name); }
	public void registerEvents(Listener l, JavaPlugin p) { listeners.add(l); }
	public void scheduleSyncDelayedTask(JavaPlugin p, Runnable task, long delay) { tasks.add(new Task(now + Math.max(delay, 1), task)); }
	public CraftPlayer join(String name, String world, GameMode mode, String... permissions) throws Exception {
		CraftPlayer p = new CraftPlayer();
		p.name = name;
		p.permissions = List.of(permissions);
		p.teleport(worlds.get(world).getSpawnLocation());
		p.setGameMode(mode);
		call(new PlayerJoinEvent(p));
		return p;
	}
	/**
	 * The event fires, but the player is never respawned or healed, so health stays 0 unless a
	 * listener changes it.
	 */
	public String kill(CraftPlayer p) throws Exception {
		p.setHealth(0);
		PlayerDeathEvent e = new PlayerDeathEvent(p);
		call(e);
		if (e.getDeathMessage() != null) System.out.println(e.getDeathMessage());
		return e.getDeathMessage();
	}
	public void tick(int n) {
		for (; n > 0; n--) {
			now++;
			for (Task t : List.copyOf(tasks)) if (t.due <= now && tasks.remove(t)) t.run.run();
		}
	}
	public void command(CommandSender sender, String line) {
		String[] a = line.split(" ");
		Command c = plugin.getCommand(a[0]);
		c.executor.onCommand(sender, c, a[0], Arrays.copyOfRange(a, 1, a.length));
	}
	/**
	 * Handlers run in registration and reflection order, unlike Bukkit, which orders them by
	 * EventHandler priority.
	 */
	void call(Object event) throws Exception {
		for (Listener l : listeners) for (var m : l.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(l, event);
	}

	public static void main(String[] args) throws Exception {
		Server s = new Server(new File("."));
		Map<String, CraftPlayer> players = new HashMap<>();
		for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
			String line = in.nextLine(), w[] = line.split(" ");
			System.out.println("> " + line);
			try {
				CraftPlayer p = players.get(w[1]);
				switch (w[0]) {
					case "world" -> s.worlds.put(w[1], new World(w[1], Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])));
					case "join" -> players.put(w[1], s.join(w[1], w[2], GameMode.valueOf(w[3]), Arrays.copyOfRange(w, 4, w.length)));
					case "effect" -> p.addPotionEffect(new PotionEffect(w[2]));
					case "kill" -> s.kill(p);
					case "tick" -> s.tick(Integer.parseInt(w[1]));
					case "run" -> s.command(w[1].equals("console") ? s.console : p, line.split(" ", 3)[2]);
					case "state" -> System.out.println(p);
				}
			} catch (Exception e) { System.out.println(e); }
		}
	}
}
