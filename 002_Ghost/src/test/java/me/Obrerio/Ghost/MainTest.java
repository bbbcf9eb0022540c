/*
 * Tests the plugin with a second world, nether, whose spawn differs from the default world's, so
 * each respawn target can be told apart. The ghost helper rewrites config.yml and reloads it from
 * the console. It then joins Al in nether with a SPEED effect and kills him, so every test that
 * uses it starts from a death under its own settings.
 */
package me.Obrerio.Ghost;

import static org.bukkit.GameMode.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@TempDir Path dir;
	Server s;

	@BeforeEach
	void load() throws Exception {
		s = new Server(dir.toFile());
		s.worlds.put("nether", new World("nether", 10, 70, 10));
	}

	Player ghost(String config) throws Exception {
		Files.writeString(dir.resolve("plugins/Ghost/config.yml"), config);
		s.command(s.console, "ghost reload");
		var p = s.join("Al", "nether", SURVIVAL, "ghost.use");
		p.addPotionEffect(new PotionEffect("SPEED"));
		s.kill(p);
		return p;
	}

	@Test
	void enableThenReloadByAdminOnly() throws Exception {
		assertTrue(Files.readString(dir.resolve("plugins/Ghost/config.yml")).contains("timeInGhost: 100"));
		var p = s.join("Bo", "world", SURVIVAL, "ghost.use");
		s.command(p, "ghost reload");
		s.command(s.console, "ghost reload");
		assertEquals(List.of(), p.messages);
		assertEquals(List.of("§7Ghost§a has been enabled", "§8[§7§lGhost§8]  §econfig.yml has been reloaded!"), s.console.messages);
	}

	@Test
	void deathMakesGhostThenRespawnsAtDefaultWorldSpawn() throws Exception {
		var p = ghost("timeInGhost: 50");
		// The ghost stays at nether's spawn with food 20, saturation 5, pickup off and SPEED still
		// listed.
		assertEquals("Al SPECTATOR nether 10 70 10 20 20 5 false [SPEED]", p.toString());
		assertEquals(List.of("title You died / Al is a ghost"), p.messages);
		s.tick(49);
		assertEquals(SPECTATOR, p.getGameMode());
		p.setFoodLevel(3);
		s.tick(1);
		// Food was lowered to 3 on the last ghost tick, yet respawn at the default world's spawn
		// sets it back to 20 and clears SPEED.
		assertEquals("Al SURVIVAL world 0 64 0 20 20 5 false []", p.toString());
	}

	@Test
	void deathByCoordsInItsWorldAndNoneInBlacklistedWorld() throws Exception {
		// With byworldspawn false, the player returns to 0 100 0 in the world he died in, here
		// nether.
		var p = ghost("respawn: {byworldspawn: false}");
		s.tick(100);
		assertEquals("Al SURVIVAL nether 0 100 0 20 20 5 false []", p.toString());
		p = ghost("respawn: {world_blacklist: [nether]}");
		// No ghost forms in a blacklisted world: Al stays in survival at health 0, keeping SPEED
		// and item pickup.
		assertEquals("Al SURVIVAL nether 10 70 10 0 20 5 true [SPEED]", p.toString());
	}

	@Test
	void spectatorJoinsInSurvivalAtDefaultWorldSpawn() throws Exception {
		assertEquals("Al SURVIVAL world 0 64 0 20 20 5 true []", s.join("Al", "nether", SPECTATOR).toString());
	}
}
