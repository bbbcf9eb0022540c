/*
 * Boots the plugin on the stub Server in a temporary folder and drives it with joins, deaths,
 * ticks and commands. Each test gets a fresh Server from the BeforeEach method. That constructor
 * enables the plugin, which leaves a default config.yml under plugins/Ghost for tests to read or
 * overwrite before a reload.
 */
package me.Obrerio.Ghost;

import static org.bukkit.GameMode.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;
import org.bukkit.Server;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@TempDir Path dir;
	Server s;

	@BeforeEach
	void load() throws Exception {
		s = new Server(dir.toFile());
	}

	@Test
	void enableThenReloadByAdminOnly() throws Exception {
		Path file = dir.resolve("plugins/Ghost/config.yml");
		assertTrue(Files.readString(file).contains("timeInGhost: 100"));
		Files.writeString(file, "timeInGhost: 5");
		var p = s.join("Bo", "world", SURVIVAL, "ghost.use");
		s.command(p, "ghost reload");
		assertEquals(List.of(), p.messages);
		s.command(s.console, "ghost reload");
		assertEquals(List.of("§7Ghost§a has been enabled", "§8[§7§lGhost§8]  §econfig.yml has been reloaded!"), s.console.messages);
		assertEquals(5, Main.plugin.getConfig().getInt("timeInGhost"));
	}

	@Test
	void deathMakesGhostOfPermittedPlayerOnly() throws Exception {
		var p = s.join("Al", "world", SURVIVAL, "ghost.use");
		var q = s.join("Bo", "world", SURVIVAL);
		assertNull(s.kill(p));
		assertNull(s.kill(q));
		// Fields are name, mode, world, x y z, health, food, saturation, pickup and effects: the
		// ghost has health, food and saturation at 20 and cannot pick up items.
		assertEquals("Al SPECTATOR world 0 64 0 20 20 20 false []", p.toString());
		assertEquals(List.of("title You died / Al is a ghost"), p.messages);
		// The default timeInGhost is 100 ticks, so the ghost still spectates after 99 ticks and
		// the 100th tick brings it back.
		s.tick(99);
		assertEquals(SPECTATOR, p.getGameMode());
		s.tick(1);
		assertEquals("Al SURVIVAL world 0 100 0 20 20 20 false []", p.toString());
		assertEquals("Bo SURVIVAL world 0 64 0 0 20 5 true []", q.toString());
	}

	@Test
	void spectatorJoinsInSurvivalAtRespawn() throws Exception {
		assertEquals("Al SURVIVAL world 0 100 0 20 20 5 true []", s.join("Al", "world", SPECTATOR).toString());
	}
}
